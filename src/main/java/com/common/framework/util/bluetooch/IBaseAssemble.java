/*
 * Contract for assembling a byte command from a start flag, data and a check code.
 */
package com.common.framework.util.bluetooch;

public interface IBaseAssemble {

	byte[] assembleCommand();

	void setCheckCode(byte checkCode);

	void setStartFlag(byte startFlag);

	void setData(byte[] data);
}
