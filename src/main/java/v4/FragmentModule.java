/*
 * Supplies the Activity that hosts the wrapped Fragment to Dagger, once as an Activity and once as
 * a Context named Activity. Both bindings are fragment-scoped and read the fragment's activity at
 * the moment they are provided.
 */
package v4;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brimetor.ecooter.injector.FragmentScope;
import com.brimetor.ecooter.injector.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the hosting Activity and its Context for FragmentComponent.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // getActivity returns null while the fragment is detached, and the factories reject null,
        // so the component must be built after attachment.
        return fragment.getActivity();
    }

    @Provides
    @FragmentScope
    @Named("Activity")
    public Context provideContext() {
        return fragment.getActivity();
    }
}
