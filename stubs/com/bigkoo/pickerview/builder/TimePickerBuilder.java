// Stand-in for Android-PickerView's TimePickerBuilder (not served by Maven Central). The picker
// shows a date; styling setters (colours, sizes, labels, cyclic, type) are accepted and left to
// the platform's look.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String cancel = "", submit = "", title = "";
    private boolean outsideCancelable = true;
    private Calendar date, start, end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { return this; }
    public TimePickerBuilder setCancelText(String text) { cancel = text; return this; }
    public TimePickerBuilder setSubmitText(String text) { submit = text; return this; }
    public TimePickerBuilder setTitleSize(int size) { return this; }
    public TimePickerBuilder setTitleText(String text) { title = text; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { outsideCancelable = cancelable; return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }
    public TimePickerBuilder setTitleColor(int color) { return this; }
    public TimePickerBuilder setSubmitColor(int color) { return this; }
    public TimePickerBuilder setCancelColor(int color) { return this; }
    public TimePickerBuilder setTitleBgColor(int color) { return this; }
    public TimePickerBuilder setBgColor(int color) { return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    public TimePickerBuilder setLabel(String y, String m, String d, String h, String min, String s) { return this; }
    public TimePickerBuilder isCenterLabel(boolean center) { return this; }
    /**
     * Ignored: the picker here is always a dialog, whereas the library shows it as a centred
     * dialog only when this is true and otherwise places it at the bottom of the activity's
     * window.
     */
    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, cancel, title, submit, outsideCancelable, listener, date, start, end);
    }
}
