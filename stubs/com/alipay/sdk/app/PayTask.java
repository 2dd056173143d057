// Stand-in for the Alipay SDK's PayTask (billing; the SDK is not served by Maven Central). No
// payment can be made here: payV2 answers "6001" (not paid, cancelled). Only a test's own call to
// answerNextPayment sets another status, for the next payV2 alone.
package com.alipay.sdk.app;

import android.app.Activity;

import appcontext.GlobalContext;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) { GlobalContext.getInstance().setContext(activity); }

    public static synchronized void answerNextPayment(String resultStatus) { nextStatus = resultStatus; }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus == null ? "6001" : nextStatus;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
