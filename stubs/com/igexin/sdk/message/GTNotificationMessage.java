// Stand-in for Getui's GTNotificationMessage (push SDK, not served by Maven Central).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
