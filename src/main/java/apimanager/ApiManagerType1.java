/*
 * Answers the app's mode flags for the default build: debug, logged-in and factory mode are off,
 * while verbose and error output are on.
 */
package apimanager;

import component.AppComponent;

/** api_type 1 (or none): the release app. */
public class ApiManagerType1 implements AppComponent {
    public boolean isDebug() {
        return false;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public boolean isFactoryMode() {
        return false;
    }

    public boolean isVerboseEnabled() {
        return true;
    }

    public boolean isErrorEnabled() {
        return true;
    }
}
