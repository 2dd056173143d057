/*
 * Extends the base command contract with a protocol version, a command type and a byte-array data
 * length.
 */
package com.common.framework.util.bluetooch;

public interface IViseAssemble extends IBaseAssemble {

	void setProtocolVersion(byte protocolVersion);

	void setCommandType(byte commandType);
	
	void setDataLength(byte[] dataLength);

}
