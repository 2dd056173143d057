package com.brimetor.ecooter.ui.view.common;

/**
 * 
 * <p>Title: IBluetoothSendFileCallBack.java</p>
 */
public interface IBluetoothSendFileCallBack {
	/**
	 * 蓝牙发送文件回调
	 * @param progress 进度
	 */
	void sendProgress(int progress);
}
