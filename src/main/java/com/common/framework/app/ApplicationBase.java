/*
 * Base application class that stores itself in a static field during onCreate, so getInstance
 * returns null until then. Subclasses must supply the AppComponent.
 */
package com.common.framework.app;

import androidx.multidex.MultiDexApplication;

import component.AppComponent;

public abstract class ApplicationBase extends MultiDexApplication {

    public static ApplicationBase instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ApplicationBase getInstance() {
        return instance;
    }

    public abstract AppComponent getComponent();

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
