package component;

/**
 * Build-flavour switches of the app, chosen by EApplication.initApiManager from the "api_type"
 * meta-data.
 */
public interface AppComponent {
    boolean isDebug();

    /** True when every start must go through the login screen. */
    boolean isLoggedIn();

    boolean isFactoryMode();

    boolean isVerboseEnabled();

    boolean isErrorEnabled();
}
