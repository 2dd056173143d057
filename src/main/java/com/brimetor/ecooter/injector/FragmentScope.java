/*
 * Scope annotation that ties bindings to one FragmentComponent instance.
 */
package com.brimetor.ecooter.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
