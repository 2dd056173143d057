/*
 * Produces a GIF drawable's bytes from its buffer; the input resource is not recycled and its
 * frames are not re-encoded.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.image.resource.ByteArrayResource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable GifDrawables} into byte
 * arrays by obtaining the original input data.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                      @NonNull com.bumptech.glide.load.Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // ByteBufferUtil.toBytes turns the whole buffer into an array, which is wrapped in a new
        // ByteArrayResource.
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
