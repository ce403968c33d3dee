package com.tormenix.app.bean;

import java.util.Map;

/**
 * Reads the map that Alipay's PayTask.payV2 returns: resultStatus "9000" means paid, and result
 * holds the payment details Alipay sends back.
 */
public class PayResult {

    private String resultStatus;//支付结果码 9000=支付成功
    private String result;//支付结果详情

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
