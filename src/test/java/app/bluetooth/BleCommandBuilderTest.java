/*
 * Checks the frame layout that BleCommandBuilder.buildWriteChunk produces for a full chunk and a
 * short tail, and that Robolectric resolves the app's compiled string resources.
 */
package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brimetor.ecooter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleCommandBuilderTest {

    @Test
    public void writeChunkCarriesQuarterAddressLowByteFirstAndAtMostSixteenBytes() {
        byte[] data = new byte[20];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i + 1);
        }
        // For address 0x1234 the expected bytes 2 and 3 are 0x8D then 0x04, which is 0x1234 / 4 =
        // 0x48D written low byte first; data follows from index 4.
        byte[] frame = BleCommandBuilder.buildWriteChunk(0x1234, data, 0);
        assertEquals(20, frame.length);
        assertArrayEquals(new byte[]{(byte) 0x80, 0x10, (byte) 0x8D, 0x04, 1, 2, 3}, java.util.Arrays.copyOf(frame, 7));
        // The frame stays 20 bytes long, and with 20 input bytes from offset 0 its last byte is
        // asserted to be 16.
        assertEquals(16, frame[19]);

        // From offset 16 only four data bytes remain, values 17 to 20 at indices 4 to 7, and index
        // 8 is expected to stay zero.
        byte[] tail = BleCommandBuilder.buildWriteChunk(0, data, 16);
        assertArrayEquals(new byte[]{17, 18, 19, 20, 0}, java.util.Arrays.copyOfRange(tail, 4, 9));
    }

    @Test
    public void compiledResourcesAreLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("eCooter", context.getString(R.string.app_name));
    }
}
