/*
 * Adds a car-info upload success callback to the common success and failure view.
 */
package com.brimetor.ecooter.ui.view.common;

public interface ICarCommonOperateView extends ICommonOperateView{

    void onCarInfoUploadSuccess();
}
