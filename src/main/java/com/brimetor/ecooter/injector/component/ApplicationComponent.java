/*
 * Root Singleton graph built from ApplicationModule; dependent components see only its context().
 */
package com.brimetor.ecooter.injector.component;

import android.content.Context;

import com.brimetor.ecooter.injector.Named;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

import v4.ApplicationModule;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    @Named("Application")
    Context context();

    void inject(BaseActivity activity);
}
