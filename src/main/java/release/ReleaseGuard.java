/*
 * Tracks a released flag so callers can fail fast once it is set. create returns the
 * implementation backed by a volatile field, setReleased changes the flag, and checkReleased
 * throws IllegalStateException while the flag is true. Passing false to setReleased clears the
 * flag again.
 */
package release;

import androidx.annotation.NonNull;

public abstract class ReleaseGuard {
    public ReleaseGuard() {}

    @NonNull
    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    public abstract void checkReleased();

    public abstract void setReleased(boolean value);


    public static class ReleaseGuardImpl extends ReleaseGuard {
        public volatile boolean released;

        @Override
        public void checkReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean value) {
            released = value;
        }
    }
}
