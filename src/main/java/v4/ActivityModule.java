package v4;

import android.app.Activity;
import android.content.Context;

import com.brimetor.ecooter.injector.ActivityScope;
import com.brimetor.ecooter.injector.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the screen itself, as Activity and as the activity Context, for ActivityComponent.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    @Named("Activity")
    public Context provideContext() {
        return activity;
    }
}
