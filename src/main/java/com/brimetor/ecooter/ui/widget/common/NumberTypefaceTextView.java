/*
 * A text view that swaps in a font from the app's assets, applied by both constructors after the
 * superclass has read the XML attributes.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NumberTypefaceTextView extends AppCompatTextView {

    public NumberTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public NumberTypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    public void applyTypeface(Context context) {
        // Read from assets again for each instance; it overrides any typeface the attributes set.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Open-Sans.ttf");
        setTypeface(font);

    }

}
