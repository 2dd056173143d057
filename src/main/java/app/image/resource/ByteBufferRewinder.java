/*
 * Lets Glide read one ByteBuffer more than once. Each rewindAndGet resets the position to zero and
 * hands back the same buffer. The nested Factory builds one rewinder per buffer and declares
 * ByteBuffer as the data type it handles.
 */
package app.image.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position is reset; limit and contents are kept, so every caller shares one buffer's
     * state. The cast to Buffer binds the call to Buffer.position, which keeps it valid on
     * runtimes where ByteBuffer overrides it.
     */
    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Nothing to do.
    }

    /** Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s. */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
