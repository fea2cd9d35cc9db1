// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so every payment comes back unpaid (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) { }

    /** Always "6001" (cancelled by the user): never paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo is ignored and no payment screen appears, unlike Alipay's payV2.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
