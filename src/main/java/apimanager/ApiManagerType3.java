package apimanager;

/** api_type 3: the factory build, which starts on the login screen's test buttons. */
public class ApiManagerType3 extends ApiManagerType1 {
    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public boolean isFactoryMode() {
        return true;
    }
}
