/*
 * Supplies the application-wide Context to Dagger: the module keeps the Application it is built
 * with and provides that Application's application context as a singleton named Application.
 */
package v4;

import android.app.Application;
import android.content.Context;

import com.brimetor.ecooter.injector.Named;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binds the application Context for ApplicationComponent.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @Named("Application")
    public Context provideContext() {
        return application.getApplicationContext();
    }
}
