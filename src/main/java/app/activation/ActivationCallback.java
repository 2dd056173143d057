/*
 * Callback interface that reports an activation result code or that no network is available.
 */
package app.activation;

public interface ActivationCallback {
    void activateResult(int ret);
    void noNetwork();
}
