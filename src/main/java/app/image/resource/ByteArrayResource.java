/*
 * Wraps a byte array as a Glide Resource so raw bytes can pass through Glide's decode and
 * transcode pipeline. The reported size is the array length, and recycle has nothing to release.
 */
package app.image.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // checkNotNull rejects a null array here, so get and getSize can rely on data.
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
