/*
 * Wraps TextOptions together with an OverlayKey so that equality and hashing depend only on the
 * key.
 */
package app.overlay;

import com.amap.api.maps.model.TextOptions;

public final class TextOptionsWrapper {
    public OverlayKey key;
    public TextOptions options;

    /**
     * 构造方法
     *
     * @param options 参数
     */
    public TextOptionsWrapper(OverlayKey key, TextOptions options)  {
        this.key = key;
        this.options = options;
    }

    @Override
    public final boolean equals(Object other)  {
        if (!(other instanceof TextOptionsWrapper)) {
            return false;
        }
        try {
            TextOptionsWrapper optionsWrapperOther = (TextOptionsWrapper) other;
            // A null key on this side throws here, and the catch then reports the wrappers as not
            // equal.
            return this.key.equals(optionsWrapperOther.key);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final int hashCode()  {
        return key.hashCode();
    }
}
