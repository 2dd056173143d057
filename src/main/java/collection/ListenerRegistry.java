/*
 * Keeps listeners in insertion order with equal entries stored once, together with a volatile
 * active flag.
 */
package collection;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ListenerRegistry<T> {
    public final Set<Object> listeners = new LinkedHashSet<>();
    public volatile boolean active = false;
}
