/*
 * Holds one Bluetooth scan hit (the device, its raw advertising record bytes, signal strength and
 * a timestamp) and makes it Parcelable so it can be passed between Android components. The Parcel
 * constructor reads the fields back in the same order that writeToParcel writes them, and Android
 * calls CREATOR to rebuild instances and arrays.
 */
package com.brimetor.ecooter.bluetooth.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 此类用于保存扫描到的设备对象对应的scanRecord数据
 */
public class ScanResult implements Parcelable {
    public BluetoothDevice device;
    public byte[] scanRecord;
    public int rssi;
    public long timestamp;

    public ScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    /**
     * Reads the device, the record bytes, the rssi and then the timestamp. This order must match
     * writeToParcel exactly, or each value is read from the wrong position in the Parcel.
     */
    public ScanResult(Parcel in) {
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.scanRecord = in.createByteArray();
        this.rssi = in.readInt();
        this.timestamp = in.readLong();
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.device, flags);
        dest.writeByteArray(this.scanRecord);
        dest.writeInt(this.rssi);
        dest.writeLong(this.timestamp);
    }
}
