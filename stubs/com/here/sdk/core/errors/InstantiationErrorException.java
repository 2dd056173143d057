// Stand-in for HERE SDK com.here.sdk.core.errors.InstantiationErrorException (not served by Maven Central).
package com.here.sdk.core.errors;

public final class InstantiationErrorException extends Exception {
    public enum InstantiationErrorCode { TOO_FEW_ELEMENTS }

    public final InstantiationErrorCode error;

    public InstantiationErrorException(InstantiationErrorCode error) {
        super(error.name());
        this.error = error;
    }
}
