package com.brimetor.ecooter.ui.widget.pullrefresh;

import android.content.Context;
import android.graphics.Color;

import com.brimetor.ecooter.R;

/**
 * The pull-to-refresh header of the app's lists and pages: the library's classic header (arrow,
 * state text, last update time) with a choice of background.
 */
public class PtrClassicDefaultHeader extends in.srain.cube.views.ptr.PtrClassicDefaultHeader {

    public PtrClassicDefaultHeader(Context context) {
        super(context);
    }

    /** 1 paints the app's page background behind the header; anything else leaves it clear. */
    public void setBgType(int bgType) {
        if (bgType == 1) {
            setBackgroundResource(R.color.mainBackGround);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
