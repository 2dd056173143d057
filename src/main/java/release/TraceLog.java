/*
 * No-op tracing stubs: every logging and flush call does nothing, and getId returns -1 whatever
 * name is given.
 */
package release;

public final class TraceLog {
    public static int getId(String name) { return -1; }
    public static void logInt(String method, int value) {}
    public static void logPair(String method, Object a, Object b) {}
    public static void logTriple(String method, Object a, Object b, Object c) {}
    public static void log(String message) {}
    public static void flush() {}
}
