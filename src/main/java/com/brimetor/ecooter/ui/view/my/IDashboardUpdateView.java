/*
 * Dashboard update callbacks that cover wifi and dashboard connection state, an update start with
 * a long total, progress per work item as long values against that total, and per-work results.
 * Failure adds a byte work result and an int error code, and the view supplies a DashInfo.
 */
package com.brimetor.ecooter.ui.view.my;

import app.presenter2.DashboardUpdatePresenter;

import com.brimetor.ecooter.ui.view.common.BaseView;

public interface IDashboardUpdateView extends BaseView{

    DashboardUpdatePresenter.DashInfo getDashInfo();

    void onWifiConnected();

    void onWifiDisConnected();

    void onDashboardConnected();

    void onDashboardConnectFailed();

    void onUpdateStart(long total);

    void onUpdateProgress(String work, long progress, long total);

    void onUpdateFail(String work, byte workResult,int errorCode);

    void onUpdateSuccess(String work);

    void onUpdateSendSuccess(String work, int last);

    void onWifiOpenFailed();
}
