/*
 * Narrows each tab of a material TabLayout to its text width and puts the given left and right
 * spacing, in dp, around it. It reaches private library fields by reflection: the TabLayout's
 * "slidingTabIndicator" strip and each tab view's "textView". A failed lookup or access is
 * printed, ending the loop, and tabs already adjusted keep their new layout.
 */
package com.brimetor.ecooter.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.Logger;

import com.brimetor.ecooter.app.EApplication;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtil {

    public static void adjustTabLayoutSpacing(TabLayout tabLayout, int spacingLeft, int spacingRight) {
        Field field = null;
        try {
            field = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            Logger.debug("TabLayoutUtil", "tabStrip is slidingTabIndicator id");
            field.setAccessible(true);
            LinearLayout tabStrip = (LinearLayout) field.get(tabLayout);
            // Both dp values are converted to pixels once, before the loop, because layout margins
            // are in pixels.
            int spacingLeftValue = DensityUtil.dp2px(EApplication.getInstance2(), spacingLeft);
            int spacingRightValue = DensityUtil.dp2px(EApplication.getInstance2(), spacingRight);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                Field mTextViewField = tabView.getClass()
                        .getDeclaredField("textView");

                if (mTextViewField != null) {

                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    // Padding is cleared so the width assigned below equals the text width.
                    tabView.setPadding(0, 0, 0, 0);

                    int width = mTextView.getWidth();
                    // A view reports width 0 before its first layout. measure(0, 0) passes specs
                    // of size 0 in UNSPECIFIED mode, which yields the text's natural width.
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }


                    // The cast relies on the strip being a LinearLayout, which gives its children
                    // LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView
                            .getLayoutParams();
                    params.width = width;
                    params.leftMargin = spacingLeftValue;
                    params.rightMargin = spacingRightValue;
                    tabView.setLayoutParams(params);

                    tabView.invalidate();
                } else {
                    // Zero width with weight 1 makes the tabs share the strip's width equally
                    // instead of wrapping text.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    params.leftMargin = spacingLeftValue;
                    params.rightMargin = spacingRightValue;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
