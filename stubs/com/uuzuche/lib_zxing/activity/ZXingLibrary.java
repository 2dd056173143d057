// Stand-in for the uuzuche ZXing library's ZXingLibrary (not served by Maven Central): the real one
// reads the screen size for its camera preview; the stand-in has no camera, so nothing to set up.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) { }
}
