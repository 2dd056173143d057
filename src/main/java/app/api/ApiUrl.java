package app.api;

import com.brimetor.ecooter.R;
import com.common.framework.app.ApplicationBase;

/**
 * Backend URLs: the base URL is the system property "ecooter.api_base_url" when set, else the
 * string resource api_base_url; a path is appended to it.
 */
public class ApiUrl {

    public static String getBaseUrl() {
        String base = System.getProperty("ecooter.api_base_url");
        if (base == null || base.isEmpty()) {
            base = ApplicationBase.getInstance().getString(R.string.api_base_url);
        }
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getUrl(String path) {
        return getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String buildUrl(String path) {
        return getUrl(path);
    }

    public static String build(String path) {
        return getUrl(path);
    }

    /** A URL that already names its scheme is kept; a path is put on the base URL. */
    public static String getFullUrl(String url) {
        return url == null || url.contains("://") ? url : getUrl(url);
    }
}
