/*
 * Service-scoped component that depends on ApplicationComponent and uses ServiceModule; it
 * declares no methods, so it exposes and injects nothing.
 */
package com.brimetor.ecooter.injector.component;

import com.brimetor.ecooter.injector.ServiceScope;

import dagger.Component;

import v4.ServiceModule;

@ServiceScope
@Component(dependencies = {ApplicationComponent.class}, modules = {ServiceModule.class})
public interface ServiceCompnent {
}
