/*
 * Stand-in for Huawei's game service, which can't be had here. Sign-in always
 * signs the player in. Payment answers unpaid, unless a test calls setPaid(true).
 */
package com.huawei.gameservice.sdk;

import android.app.Activity;

import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.model.Result;

import java.util.HashMap;
import java.util.Map;

public class GameService {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        GameService.paid = paid;
    }

    public static void login(Activity activity, int loginType, GameEventHandler handler) {
        handler.onResult(new Result(Result.RESULT_OK));
    }

    public static void pay(Activity activity, Map<String, String> payInfo, GameEventHandler handler) {
        Map<String, String> resultMap = new HashMap<String, String>();
        resultMap.put("requestId", payInfo.get("requestId"));
        resultMap.put("returnCode", paid ? "0" : "30000");
        resultMap.put("errMsg", paid ? "success" : "unpaid");
        handler.onResult(new PayResult(Result.RESULT_OK, resultMap));
    }
}
