// Stand-in for Android-PickerView's TimePickerView (not served by Maven Central): a DatePicker
// within the given range; submit reports the chosen date (time of day kept from the start date).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker picker;
    private final Calendar date;

    public TimePickerView(Context context, String cancel, String title, String submit, boolean outsideCancelable,
                          OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        super(context, cancel, title, submit, outsideCancelable);
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        picker = new DatePicker(context);
        if (start != null) picker.setMinDate(start.getTimeInMillis());
        if (end != null) picker.setMaxDate(end.getTimeInMillis());
        picker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH), this.date.get(Calendar.DAY_OF_MONTH));
        wheels.addView(picker);
    }

    @Override
    void returnData(View v) {
        date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (listener != null) listener.onTimeSelect(date.getTime(), v);
    }
}
