/*
 * Keeps transcoders keyed by input and output class, in registration order, and looks them up.
 * When the output class is the same as or a supertype of the input, lookup short-circuits to the
 * shared UnitTranscoder. Otherwise the first entry whose types match wins, and getTranscoder
 * throws when none does. The registry's methods synchronize on the registry itself.
 */
package app.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds {@link com.bumptech.glide.load.resource.transcode.ResourceTranscoder}s capable of
 * transforming resources of one type to another.
 **/
public class TranscoderRegistry {
  /**
   * Order matters: lookups scan from the front, so an earlier registration shadows a later one
   * that also matches.
   */
  public final List<Entry<?, ?>> transcoders = new ArrayList<>();

  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
      @NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
    // For example, data BitmapDrawable with resource Drawable is assignable, so the input is
    // returned unchanged without scanning the list.
    if (resourceClass.isAssignableFrom(dataClass)) {
      @SuppressWarnings("unchecked")
          ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) UnitTranscoder.get();
      return result;
    }

    for (Entry<?, ?> entry : transcoders) {
      if (entry.matches(dataClass, resourceClass)) {
        @SuppressWarnings("unchecked")
            ResourceTranscoder<Z, R> result = (ResourceTranscoder<Z, R>) entry.transcoder;
        return result;
      }
    }

    // Reached only when neither the identity case nor any entry applies.
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      @NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
    // Unlike getTranscoder, this returns an empty list rather than throwing when nothing matches,
    // and it skips duplicate output classes.
    List<Class<R>> transcodeClasses = new ArrayList<>();
    if (resourceClass.isAssignableFrom(dataClass)) {
      transcodeClasses.add(resourceClass);
      return transcodeClasses;
    }

    for (Entry<?, ?> entry : transcoders) {
      if (entry.matches(dataClass, resourceClass)
          && !transcodeClasses.contains(entry.resourceClass)) {
        transcodeClasses.add((Class<R>) entry.resourceClass);
      }
    }

    return transcodeClasses;
  }

  public synchronized <Z, R> void register(
      @NonNull Class<Z> dataClass,
      @NonNull Class<R> resourceClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    transcoders.add(new Entry<>(dataClass, resourceClass, transcoder));
  }

  public static final class Entry<Z, R> {

    public final Class<Z> dataClass;
    @NonNull
    public final Class<R> resourceClass;

    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(
        @NonNull Class<Z> dataClass,
        @NonNull Class<R> resourceClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      // The input side matches subclasses and the output side matches supertypes. An entry for
      // Bitmap to BitmapDrawable matches a request for Bitmap to Drawable, but not one for
      // Drawable to BitmapDrawable.
      return this.dataClass.isAssignableFrom(dataClass) && resourceClass
          .isAssignableFrom(this.resourceClass);
    }
  }
}
