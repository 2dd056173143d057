package app.overlay;

/** Identifies a text overlay; keys with the same name are equal. */
public final class OverlayKey {
    public final String name;

    public OverlayKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OverlayKey && String.valueOf(name).equals(String.valueOf(((OverlayKey) other).name));
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
