/*
 * Combines wifi and dashboard connection callbacks with the same mirroring callbacks as
 * ICastScreen2View, which are redeclared here rather than inherited. Through getDashInfo, the view
 * also supplies a DashboardUpdatePresenter.DashInfo.
 */
package com.brimetor.ecooter.ui.view.my;

import app.presenter2.DashboardUpdatePresenter;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface ICastSreenView extends BaseView {

    DashboardUpdatePresenter.DashInfo getDashInfo();

    void onWifiConnected();

    void needOpenWifi();

    void onWifiDisConnected();

    void onDashboardConnected();

    void onDashboardConnectFailed();

    void sendWifiInfoSuccess();

    void startScreenMirrorSuccess();

    void startScreenMirrorException(int errorCode, String message);

    void stopScreenMirrorSuccess();
}
