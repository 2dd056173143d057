// Stand-in for HERE SDK com.here.sdk.core.engine.AuthenticationMode (not served by Maven Central): keeps the credentials given.
package com.here.sdk.core.engine;

public final class AuthenticationMode {
    public final String accessKeyId, accessKeySecret;

    private AuthenticationMode(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public static AuthenticationMode withKeySecret(String accessKeyId, String accessKeySecret) {
        return new AuthenticationMode(accessKeyId, accessKeySecret);
    }
}
