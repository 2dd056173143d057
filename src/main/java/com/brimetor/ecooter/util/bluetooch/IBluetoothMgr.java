package com.brimetor.ecooter.util.bluetooch;

import rx.Observable;

/**
 * description：蓝牙接口
 */

public interface IBluetoothMgr {
    /**
     * 是否连接
     *
     * @return true 是，反之否。
     */
    boolean isConnected();

    /**
     * 监听蓝牙状态
     *
     * @return Observable
     */
    Observable<Integer> observeBluetoothState();

    /**
     * 请求开启蓝牙
     */
    void enableBluetooth();

    /**
     * 取消蓝牙扫描
     */
    void cancelScan();


    /**
     * 断开连接
     */
    void closeConnection(boolean all);
}
