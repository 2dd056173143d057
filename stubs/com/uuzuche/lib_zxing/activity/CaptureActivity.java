// Stand-in for the uuzuche ZXing library's CaptureActivity (a camera scanner; not served by Maven
// Central): with no camera it returns no scan (cancelled). A test hands it a code through
// setNextScan; the next start then returns it as the library does (result_type 1, result_string).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static String nextScan;

    public static void setNextScan(String code) { nextScan = code; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextScan != null) {
            Bundle b = new Bundle();
            b.putInt("result_type", 1);
            b.putString("result_string", nextScan);
            nextScan = null;
            setResult(RESULT_OK, new Intent().putExtras(b));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
