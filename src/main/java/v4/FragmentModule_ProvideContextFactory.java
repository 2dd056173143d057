/*
 * Wraps FragmentModule's Context provider as a Dagger Factory: every get call asks the module
 * again and throws a NullPointerException with the given message on null, as when the fragment has
 * no activity yet.
 */
package v4;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideContextFactory implements Factory<Context> {
    private final FragmentModule module;

    public FragmentModule_ProvideContextFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FragmentModule_ProvideContextFactory create(FragmentModule module) {
        return new FragmentModule_ProvideContextFactory(module);
    }
}
