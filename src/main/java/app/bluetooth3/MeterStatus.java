/*
 * Holds the fields of the latest status frame, a buffer of at least 27 bytes whose first byte is
 * 0x66, with bytes 1 to 25 copied one per field. A shared instance comes from getInstance, and
 * parse fills it and returns it. The getters and is-methods derive the level, flag groups and
 * state checks from the stored bytes.
 */
package app.bluetooth3;

public class MeterStatus {
    public byte[] rawData;
    public byte byte1;
    public byte byte2;
    public byte byte3;
    public byte byte4;
    public byte byte5;
    public byte byte6;
    public byte byte7;
    public byte byte8;
    public byte state;
    public byte enableFlags;
    public byte byte11;
    public byte highFlags;
    public byte byte13;
    public byte byte14;
    public byte byte15;
    public byte byte16;
    public byte byte17;
    public byte byte18;
    public byte power;
    public byte byte20;
    public byte byte21;
    public byte levelBits;
    public byte lowFlags;
    public byte byte24;
    public byte byte25;

    /**
     * Lookup table for getLevel, indexed by the position of the lowest set bit in levelBits.
     */
    public static final int[] levels = new int[]{
            0x24,
            0x30,
            0x3c,
            0x40,
            0x48,
            0x50,
            0x54,
            0x60
    };


    public static MeterStatus instance;

    public static MeterStatus getInstance() {
        if (instance == null) {
            instance = new MeterStatus();
        }
        return instance;
    }


    public MeterStatus() {

    }

    // The lowest set bit of levelBits selects the level.
    public int getLevel() {
        // Example: levelBits 0b00000110 has bit 1 as its lowest set bit, so the result is
        // levels[1], 0x30.
        if (levelBits == 0) {
            return 0;
        }
        for (int i = 0; i < 8; i++) {
            if (((levelBits >> i) & 1) == 1) {
                return levels[i];
            }
        }
        return 0;
    }

    public MeterStatus parse(byte[] data) {
        // A short buffer or a different first byte leaves every field as it was, and the instance
        // is returned either way. rawData keeps a reference to the array passed in.
        if (data.length < 27) {
            return this;
        }
        if (data[0] == 0x66) {
            this.rawData = data;
            byte1 = data[1];
            byte2 = data[2];
            byte3 = data[3];
            byte4 = data[4];
            byte5 = data[5];
            byte6 = data[6];
            byte7 = data[7];
            byte8 = data[8];
            state = data[9];
            enableFlags = data[10];
            byte11 = data[11];
            highFlags = data[12];
            byte13 = data[13];
            byte14 = data[14];
            byte15 = data[15];
            byte16 = data[16];
            byte17 = data[17];
            byte18 = data[18];
            power = data[19];
            byte20 = data[20];
            byte21 = data[21];
            levelBits = data[22];
            lowFlags = data[23];
            byte24 = data[24];
            byte25 = data[25];
        }
        return this;
    }

    /**
     * The signed byte is widened, so raw values from 0x80 upward come back negative.
     */
    public int getPower() {
        return power;
    }

    /**
     * Returns bits 0 to 3 of lowFlags in place, the same as lowFlags & 0x0F. For 0x2B the result
     * is 11.
     */
    public int getLowBits() {
        byte x3 = (byte) ((lowFlags >> 3) & 1);
        byte x2 = (byte) ((lowFlags >> 2) & 1);
        byte x1 = (byte) ((lowFlags >> 1) & 1);
        byte x0 = (byte) ((lowFlags >> 0) & 1);
        return x3 << 3 | x2 << 2 | x1 << 1 | x0;
    }

    /**
     * Returns bits 4 to 6 of highFlags shifted down. For 0x5A those bits are 1, 0 and 1, giving 5.
     */
    public int getHighBits() {
        byte b0 = (byte) ((highFlags) >> 4 & 1);
        byte b1 = (byte) ((highFlags) >> 5 & 1);
        byte b2 = (byte) ((highFlags) >> 6 & 1);
        return b2 << 2 | b1 << 1 | b0;
    }

    public boolean isEnabled() {
        return (this.enableFlags >> 0 & 1) == 1;
    }

    /**
     * State 5 counts as active and also as done.
     */
    public boolean isActive() {
        return this.state == 1 || this.state == 4 || this.state == 5;
    }

    public boolean isPaused() {
        return this.state == 3;
    }

    public boolean isDone() {
        return this.state == 5;
    }
}
