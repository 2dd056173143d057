/*
 * Builds RxJava Func1 predicates; anyOf returns true when the tested value equals any given value
 * by v.equals(t), false for an empty list, and a null among the values throws.
 */
package app.bluetooth2;

import rx.functions.Func1;

public class ValueMatchers {
    public static <T> Func1<T, Boolean> anyOf(final T... values) {
        return new Func1<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                for (T v : values) {
                    if (v.equals(t)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
