/*
 * Supplies the activity Context by asking an ActivityModule on every get; it keeps no cached value
 * of its own.
 */
package v4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Factory of ActivityModule.provideContext. */
public final class ActivityContextFactory implements Factory<Context> {
    private final ActivityModule module;

    public ActivityContextFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call creates a new factory bound to the given module.
     */
    public static ActivityContextFactory provideContext(ActivityModule module) {
        return new ActivityContextFactory(module);
    }
}
