// Stand-in for HERE SDK com.here.sdk.core.LanguageCode (not served by Maven Central): the codes the app names.
package com.here.sdk.core;

public enum LanguageCode {
    EN_US
}
