/*
 * Stand-in for the Alipay SDK's PayTask, written from this app's calls. There is no Alipay here to
 * pay with, so payV2 answers at once as if the user had backed out of paying: resultStatus "6001",
 * never "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * Set only by tests, to make payV2 answer paid ("9000"). Nothing in the app sets it.
     */
    public static boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /**
     * Answers the order orderInfo with the keys resultStatus, memo and result. showLoading asks
     * for a wait indicator, which an answer given at once does not need.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        }
        result.put("result", "");
        return result;
    }
}
