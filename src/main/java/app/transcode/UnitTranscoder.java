package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * An {@link com.bumptech.glide.load.resource.transcode.ResourceTranscoder} that simply
 * returns the {@link com.bumptech.glide.load.engine.Resource} input unchanged. It does no
 * transcoding.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared instance serves every type, because transcode returns its input without touching
   * the value.
   */
  public static final UnitTranscoder<?> instance = new UnitTranscoder<>();

  /**
   * Returns a singleton instance.
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    return (ResourceTranscoder<Z, Z>) instance;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
    // The same resource object comes back, so whoever holds it still owns recycling it.
    return toTranscode;
  }
}
