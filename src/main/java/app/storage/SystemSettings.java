package app.storage;

/** A setting of the system, by key: a system property; "" when unset. */
final class SystemSettings {
    static String get(String key) {
        return System.getProperty(key, "");
    }
}
