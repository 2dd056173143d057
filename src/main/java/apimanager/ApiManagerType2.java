package apimanager;

/** api_type 2: the test build, with HTTP logging. */
public class ApiManagerType2 extends ApiManagerType1 {
    @Override
    public boolean isDebug() {
        return true;
    }
}
