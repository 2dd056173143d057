// Stand-in for HERE SDK com.here.sdk.core.engine.SDKOptions (not served by Maven Central).
package com.here.sdk.core.engine;

public final class SDKOptions {
    public final AuthenticationMode authenticationMode;

    public SDKOptions(AuthenticationMode authenticationMode) {
        this.authenticationMode = authenticationMode;
    }
}
