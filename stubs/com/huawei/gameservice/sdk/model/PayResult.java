/*
 * Stand-in for Huawei's game service SDK: the result of a payment, as a map.
 */
package com.huawei.gameservice.sdk.model;

import java.util.Map;

public class PayResult extends Result {
    private final Map<String, String> resultMap;

    public PayResult(int rtnCode, Map<String, String> resultMap) {
        super(rtnCode);
        this.resultMap = resultMap;
    }

    public Map<String, String> getResultMap() {
        return resultMap;
    }
}
