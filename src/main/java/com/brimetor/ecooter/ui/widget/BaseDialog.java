/*
 * Dialog contract pairing a layout resource id with a method that binds a view.
 */
package com.brimetor.ecooter.ui.widget;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface BaseDialog {

    ///返回视图id，便于绑定视图
    @LayoutRes
    int getLayoutRes();

    //绑定视图
    void bindView(View v);

}
