// Stand-in for the Alipay SDK's internal action kinds (com.alipay.sdk.m.r.a, obfuscated in the SDK;
// not served by Maven Central). No Alipay flow runs here, so no action name is known: every name
// maps to None.
package com.alipay.sdk.m.r;

public enum a_2 {
    None;

    public static a_2 a(String action) { return None; }
}
