/*
 * Callbacks for a car update's success or failure, plus a separate shared-car notification.
 */
package com.brimetor.ecooter.ui.view.location;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IUpdateCarListView extends BaseView {

    void onUpdateCarSuccess();

    void onUpdateCarFaile(String code, String msg);

    void onCarSharedComing();

}
