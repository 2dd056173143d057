/*
 * Parses an advertising buffer of three length-prefixed records and keeps the nine bytes after the
 * third record's type marker as flag, rate and mode fields. A single shared instance is reached
 * through getInstance. Both load and update feed parse, and a successful parse saves the raw
 * buffer through PrefsUtil. When a record fails its checks, parseFallback re-parses the last saved
 * buffer with forceFlag set, so the fields come from the stored copy, flag ends up 0 and isValid
 * reports false.
 */
package app.bluetooth3;

import android.util.Log;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.util.PrefsUtil;

import java.util.Arrays;

public class AdvData {
    public byte headerLength;
    public byte type;
    public byte[] payloadA;
    public byte countB;
    public byte marker;
    public byte[] payloadB;
    public byte countC;
    public byte endMarker;
    public byte[] payloadC;

    public byte[] rawData;

    public String version;
    public byte flag;
    public byte rate0;
    public byte rate1;
    public byte rate2;
    public byte rate3;
    public byte mode0;
    public byte mode1;
    public byte mode2;
    public byte mode3;

    public static AdvData instance;

    public static AdvData getInstance() {
        if (instance == null) {
            instance = new AdvData();
        }
        return instance;
    }

    public AdvData() {

    }

    /**
     * Restores the fields from the buffer saved through PrefsUtil. With nothing saved, the fields
     * keep their current values. Returns this so it can be chained after getInstance.
     */
    public AdvData load() {
        byte[] advData = PrefsUtil.getRlBleAdvData(EApplication.getInstance2());
        if (advData != null) {
            parse(advData, false);
        }
        return this;
    }

    // Three length-prefixed records of types 1, 9 and 0xFF, all within the first 31 bytes.
    public void parse(byte[] data, boolean forceFlag) {
        // Buffers shorter than 31 bytes are ignored outright, with no fallback, so every field
        // keeps its previous value.
        if (data.length < 31) {
            return;
        }

        this.headerLength = data[0];
        this.type = data[1];
        if (this.type != 1) {
            parseFallback();
            return;
        }

        // headerLength is a signed byte, so raw values above 127 read as negative and fail here.
        // The upper bound keeps room for the next record within 31 bytes. Example: headerLength 2
        // gives a one-byte payloadA at index 2, countB at index 3 and the marker at index 4.
        if (this.headerLength < 1 || this.headerLength + 3 > 31) {
            parseFallback();
            return;
        }

        this.payloadA = new byte[this.headerLength - 1];
        System.arraycopy(data, 2, this.payloadA, 0, this.headerLength - 1);

        int offset = (2 + this.payloadA.length);
        this.countB = data[offset];
        offset++;
        this.marker = data[offset];
        offset++;

        if (this.marker != 0x09) {
            Log.d("bt", "setToNoInPair");
            parseFallback();
            return;
        }

        int capacityB = (this.countB - 1);
        // Continuing the example: countB 3 gives capacityB 2, and 2 + 2 <= 26 passes. payloadB is
        // then bytes 5 and 6, countC sits at 7, the end marker at 8, and offset becomes 9.
        if (capacityB < 0 || capacityB + 2 > 31 - offset) {
            parseFallback();
            return;
        }

        this.payloadB = new byte[capacityB];
        System.arraycopy(data, offset, this.payloadB, 0, capacityB);
        offset += capacityB;
        this.countC = data[offset];
        offset++;
        this.endMarker = data[offset];
        offset++;

        if (this.endMarker != (byte) 0xFF) {
            parseFallback();
            return;
        }

        int capacityC = (this.countC - 1);
        // At least nine payload bytes are needed for the flag, rate and mode reads below. In the
        // example, countC 10 makes the payload bytes 9 to 17.
        if (capacityC < 9 || offset + capacityC > 31) {
            parseFallback();
            return;
        }

        this.payloadC = new byte[capacityC];

        // Zeroing the first payload byte changes the array passed in, so the copy saved below also
        // carries a zero flag.
        if (forceFlag) {
            data[offset] = 0;
        }

        System.arraycopy(data, offset, this.payloadC, 0, capacityC);

        this.flag = !forceFlag ? this.payloadC[0] : 0;
        this.rate0 = this.payloadC[1];
        this.rate1 = this.payloadC[2];
        this.rate2 = this.payloadC[3];
        this.rate3 = this.payloadC[4];
        this.mode0 = this.payloadC[5];
        this.mode1 = this.payloadC[6];
        this.mode2 = this.payloadC[7];
        this.mode3 = this.payloadC[8];
        // rawData refers to the array passed in rather than to a copy of it.
        this.rawData = data;

        PrefsUtil.setRlBleAdvData(EApplication.getInstance2(), this.rawData);
    }

    public void parseFallback() {
        byte[] data = PrefsUtil.getRlBleAdvData(EApplication.getInstance2());
        if (data != null) {
            parse(data, true);
        }
    }

    @Override
    public String toString() {
        return "YKRLAdvData{" +
                "advData=" + Arrays.toString(rawData) +
                ", version='" + version + "'"  +
                ", f0=" + flag +
                ", r0=" + rate0 +
                ", r1=" + rate1 +
                ", r2=" + rate2 +
                ", r3=" + rate3 +
                ", m0=" + mode0 +
                ", m1=" + mode1 +
                ", m2=" + mode2 +
                ", m3=" + mode3 +
                '}';
    }

    public byte getMode0() {
        return mode0;
    }

    public byte getMode1() {
        return mode1;
    }

    public byte getMode2() {
        return mode2;
    }

    public byte getMode3() {
        return mode3;
    }

    public byte getRate0() {
        return rate0;
    }

    public byte getRate1() {
        return rate1;
    }

    public byte getRate2() {
        return rate2;
    }

    public byte getRate3() {
        return rate3;
    }

    /**
     * Valid only when the first byte of the third record's payload is 0x55. The forced path sets
     * flag to 0, so it never counts as valid.
     */
    public boolean isValid() {
        return this.flag == 0x55;
    }

    public void update(byte[] data) {
        parse(data, false);
    }
}
