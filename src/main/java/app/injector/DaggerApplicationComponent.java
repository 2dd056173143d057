/*
 * Builds the application-level object graph. A Builder collects the ApplicationModule, build()
 * passes it to the constructor, and initialize() wraps the module's context factory in a memoizing
 * provider. context() then reads from that provider, and inject() fills a BaseActivity with a
 * freshly built CastScreenPresenter.
 */
package app.injector;

import android.content.Context;

import app.presenter2.CastScreenPresenter;

import com.brimetor.ecooter.injector.component.ApplicationComponent;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.injection.BaseActivityMembersInjector;

import javax.inject.Provider;

import v4.ApplicationModule;
import v4.ApplicationModule_ProvideContextFactory;

public final class DaggerApplicationComponent implements ApplicationComponent {
    public Provider<Context> provideContextProvider;

    public DaggerApplicationComponent(ApplicationModule applicationModule) {
        // initialize runs inside the constructor, so the context provider is set before any
        // context() call can reach it.
        initialize(applicationModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationModule applicationModule) {
        // DoubleCheck defers the module call until the first get() and then returns that same
        // Context for every later context() call on this component.
        this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModule));
    }

    @Override
    public Context context() {
        return provideContextProvider.get();
    }

    @Override
    public void inject(BaseActivity activity) {
        injectActivity(activity);
    }

    public final BaseActivity injectActivity(BaseActivity instance) {
        // No provider backs this presenter, so each inject call builds a new one and no two
        // activities share it.
        BaseActivityMembersInjector.injectActivityDependency(instance, new CastScreenPresenter());
        return instance;
    }

    public static final class Builder {
        public ApplicationModule applicationModule;

        public Builder() {
        }

        public ApplicationComponent build() {
            // Throws IllegalStateException if appModule(...) was never called; appModule itself
            // already rejects null with NullPointerException.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerApplicationComponent(applicationModule);
        }

        public Builder appModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
