/*
 * Wraps the map a payment call returns in three string fields. The constructor reads them once;
 * the getters and a one-line summary then expose them.
 */
package com.lanvaria.udiao685216.module;

import java.util.Map;

/**
 * What Alipay's payV2 hands back: resultStatus ("9000" paid, "8000" being processed, anything else
 * not paid), result (the signed answer to check on the server) and memo.
 */
public class PayResult {

    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map is tolerated: the constructor returns early and every field stays null, so
        // callers must null-check what the getters give back.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its braces, so building the summary never
        // throws on a missing value.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
