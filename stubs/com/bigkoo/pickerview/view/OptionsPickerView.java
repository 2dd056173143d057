// Stand-in for Android-PickerView's OptionsPickerView (not served by Maven Central): one wheel per
// level (NumberPicker); the second level follows the first. Submit reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final NumberPicker first, second;
    private final int select1, select2;
    private List<? extends List<?>> options2;

    public OptionsPickerView(Context context, String cancel, String title, String submit, boolean outsideCancelable,
                             OnOptionsSelectListener listener, OnOptionsSelectChangeListener changeListener, int select1, int select2) {
        super(context, cancel, title, submit, outsideCancelable);
        this.listener = listener;
        this.changeListener = changeListener;
        first = new NumberPicker(context);
        second = new NumberPicker(context);
        this.select1 = select1;
        this.select2 = select2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(first, lp);
        wheels.addView(second, new LinearLayout.LayoutParams(lp));
        // The second wheel is refilled from the chosen first item's list and reset to its first
        // entry every time, as the library does only with isRestoreItem(true).
        first.setOnValueChangedListener((p, o, n) -> { fill(second, options2 == null || n >= options2.size() ? null : options2.get(n), 0); changed(); });
        second.setOnValueChangedListener((p, o, n) -> changed());
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options2 = options2;
        fill(first, options1, select1);
        fill(second, options2 == null || options2.isEmpty() ? null : options2.get(first.getValue()), select2);
        second.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(Math.max(selected, 0), texts.length - 1));
    }

    private void changed() {
        if (changeListener != null) changeListener.onOptionsSelectChanged(first.getValue(), second.getValue(), 0);
    }

    @Override
    void returnData(View v) {
        // The third index is always 0, because this stub has no third wheel, unlike the library,
        // which can take a third-level list.
        if (listener != null) listener.onOptionsSelect(first.getValue(), second.getValue(), 0, v);
    }
}
