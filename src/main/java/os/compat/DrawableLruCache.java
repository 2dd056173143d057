/*
 * Least-recently-used drawable cache keyed by any object, holding ten entries.
 */
package os.compat;

import android.graphics.drawable.Drawable;

public final class DrawableLruCache extends androidx.collection.LruCache<Object, Drawable> {
    protected DrawableLruCache() {
        super(10);
    }
}
