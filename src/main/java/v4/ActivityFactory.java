/*
 * Supplies the Activity by asking an ActivityModule on every get; it keeps no cached value itself.
 */
package v4;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Factory of ActivityModule.provideActivity. */
public final class ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call creates a new factory bound to the given module.
     */
    public static ActivityFactory provideActivity(ActivityModule module) {
        return new ActivityFactory(module);
    }
}
