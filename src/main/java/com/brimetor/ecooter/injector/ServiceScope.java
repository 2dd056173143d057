/*
 * Scope annotation carried by ServiceCompnent, which ties its scoped bindings to one component
 * instance.
 */
package com.brimetor.ecooter.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceScope {
}
