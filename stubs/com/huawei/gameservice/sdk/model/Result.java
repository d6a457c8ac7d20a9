/*
 * Stand-in for Huawei's game service SDK: a result, RESULT_OK when it went through.
 */
package com.huawei.gameservice.sdk.model;

public class Result {
    public static final int RESULT_OK = 0;

    public int rtnCode;

    public Result(int rtnCode) {
        this.rtnCode = rtnCode;
    }
}
