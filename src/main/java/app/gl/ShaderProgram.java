package app.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL program, attribute locations and texture of EglRenderer, with the full-screen quad it draws
 * as a triangle strip: two floats per vertex, positions in clip space, texture coordinates 0..1.
 */
public class ShaderProgram {
    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int textureId;
    public final FloatBuffer vertexBuffer = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    public final FloatBuffer texCoordBuffer = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    public static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
