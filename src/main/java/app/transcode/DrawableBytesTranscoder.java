/*
 * Encodes a Glide drawable resource to bytes by choosing a delegate based on the drawable's
 * runtime type. A BitmapDrawable has its bitmap wrapped in a pooled BitmapResource for the bitmap
 * transcoder. A GifDrawable is passed as the same resource to the GIF transcoder. Any other
 * drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * An {@link ResourceTranscoder} that converts Drawables into byte arrays by delegating to the a
 * {@link ResourceTranscoder} for the underlying {@link
 * android.graphics.Bitmap} or {@link GifDrawable}.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * This pool is given to BitmapResource.obtain, so the wrapped bitmap can be returned to it
     * when that resource is recycled.
     */
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    @SuppressWarnings("unused")
    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapResourceTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifResourceTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapResourceTranscoder;
        this.gifTranscoder = gifResourceTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<Drawable> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is taken out of the drawable, so the bitmap transcoder sees a plain
            // Bitmap resource.
            return bitmapTranscoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(asGifResource(toTranscode), options);
        } else {
            // Any other type, for example a ColorDrawable, gives null.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Resource<GifDrawable> asGifResource(@NonNull Resource<Drawable> toTranscode) {
        // The cast is unchecked; it only holds when the caller has already seen a GifDrawable
        // inside, as transcode does.
        return (Resource<GifDrawable>) (Resource) toTranscode;
    }
}
