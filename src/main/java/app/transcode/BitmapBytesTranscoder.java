/*
 * Turns a Glide bitmap resource into encoded image bytes with a configurable format and quality,
 * JPEG at 100 by default.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.image.resource.ByteArrayResource;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts
 * {@link Bitmap}s into byte arrays using {@link Bitmap#compress(Bitmap.CompressFormat, int,
 * java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    @SuppressWarnings("unused")
    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<Bitmap> toTranscode,
            @NonNull com.bumptech.glide.load.Options options) {
        // The stream grows as needed, so the encoded size does not have to be known in advance.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        // Compression must finish before recycle, because recycling hands the bitmap back to
        // Glide, which may reuse it.
        bitmap.compress(format, quality, os);
        toTranscode.recycle();
        // The input resource is consumed; the bytes are wrapped in a new ByteArrayResource for the
        // caller.
        return new ByteArrayResource(os.toByteArray());
    }
}
