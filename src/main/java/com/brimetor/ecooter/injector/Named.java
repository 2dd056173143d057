/*
 * Qualifier that keys bindings by a string, where a bare @Named equals @Named("Application"); it
 * never matches javax.inject.Named.
 */
package com.brimetor.ecooter.injector;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Named {
    String value() default "Application";
}
