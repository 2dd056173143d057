// Stand-in for Android-PickerView's OptionsPickerBuilder (not served by Maven Central). Styling
// setters (colours, sizes, labels) are accepted and left to the platform's look.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private OnOptionsSelectChangeListener changeListener;
    private String cancel = "", submit = "", title = "";
    private boolean outsideCancelable = true;
    private int select1, select2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setCancelText(String text) { cancel = text; return this; }
    public OptionsPickerBuilder setSubmitText(String text) { submit = text; return this; }
    public OptionsPickerBuilder setTitleText(String text) { title = text; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { return this; }
    public OptionsPickerBuilder setDividerColor(int color) { return this; }
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { select1 = option1; select2 = option2; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { outsideCancelable = cancelable; return this; }
    public OptionsPickerBuilder setBgColor(int color) { return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { return this; }
    public OptionsPickerBuilder setTitleColor(int color) { return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { return this; }
    public OptionsPickerBuilder setCancelColor(int color) { return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { return this; }
    /**
     * Ignored: in this stub the second wheel always goes back to its first entry when the first
     * wheel moves, which the library does only when this is true, otherwise keeping the second
     * index, clamped.
     */
    public OptionsPickerBuilder isRestoreItem(boolean restore) { return this; }
    public OptionsPickerBuilder isCenterLabel(boolean center) { return this; }
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) { return this; }
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener l) { changeListener = l; return this; }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, cancel, title, submit, outsideCancelable, listener, changeListener, select1, select2);
    }
}
