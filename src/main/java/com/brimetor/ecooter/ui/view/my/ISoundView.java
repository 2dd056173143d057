/*
 * Success-only callbacks for list update, delete and save-or-update, with no failure callback
 * declared.
 */
package com.brimetor.ecooter.ui.view.my;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface ISoundView extends BaseView{


    void onUpdateListSuccess();

    void onDelSuccess();

    void onSaveOrUpdateSuccess();
}
