/*
 * Collection and mark successes report the list position they apply to, and failures share onFail.
 */
package com.brimetor.ecooter.ui.view.discvoer;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IDiscoverInfoView extends BaseView{


    void onCollectionSuccess(int position);

    void onMarkSuccess(int position);

    void onFail(String code, String msg);
}
