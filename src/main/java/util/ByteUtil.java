/*
 * Packs and unpacks big-endian integers for the mirroring byte stream, joins byte arrays and
 * prints them as hex, reads the screen size, and compiles GL shaders; every method is static and
 * stateless apart from the shared context field.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.opengl.GLES20;

/**
 * Byte packing of the mirroring protocol (numbers big-endian), plus the application context and
 * screen size that the mirroring code reads.
 */
public class ByteUtil {
    /** Set by EYMirrorSDK.init. */
    public static Context context;

    /**
     * Masking with 0xFF stops sign extension; for example, high 0x01 and low 0xFF give 0x01FF,
     * which is 511, whereas without the mask the byte 0xFF would count as -1 and set every high
     * bit.
     */
    public static int combineBytes(byte high, byte low) {
        return (high & 0xFF) << 8 | (low & 0xFF);
    }

    public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return (b0 & 0xFF) << 24 | (b1 & 0xFF) << 16 | (b2 & 0xFF) << 8 | (b3 & 0xFF);
    }

    /**
     * Most significant byte first; for example, 258 becomes {0, 0, 1, 2}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * Only the low 16 bits are kept; for example, 0x12345 becomes {0x23, 0x45}.
     */
    public static byte[] shortToBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * Throws NullPointerException if either array is null; two empty arrays give an empty result.
     */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }

    public static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Upper-case, two digits for each byte; for example, {0x0A, -1} gives "0AFF".
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** Width of the screen in its current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Intent createCaptureIntent(MediaProjectionManager projectionManager) {
        return projectionManager.createScreenCaptureIntent();
    }

    /** Compiles a shader; 0 when it fails. */
    public static int loadShader(int type, String source) {
        // If creation fails, 0 is returned at once, before any source is set.
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) return 0;
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On a failed compile the shader is deleted, so the caller receives 0 and no GL object is
        // left behind.
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
