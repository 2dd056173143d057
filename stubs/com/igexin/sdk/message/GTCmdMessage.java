// Stand-in for Getui's GTCmdMessage (push SDK, not served by Maven Central): a command's result.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) { this.action = action; }

    public int getAction() { return action; }
}
