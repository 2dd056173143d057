/*
 * Stand-in for the mirroring SDK's activation session, which holds what an accepted activation
 * returns. The activation stand-in always refuses, so no car app id is ever set.
 */
package activation;

public class ActivationSession {
    public static String carAppId;
}
