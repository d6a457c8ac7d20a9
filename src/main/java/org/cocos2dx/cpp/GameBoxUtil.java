/*
 * Starts a Huawei game-service payment. It puts the price, product name, description and order
 * number into a string map and passes that map, with the caller's handler, to GameService.pay,
 * which reports the result through the handler.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.huawei.gameservice.sdk.GameService;
import com.huawei.gameservice.sdk.control.GameEventHandler;

import java.util.HashMap;
import java.util.Map;

public class GameBoxUtil {

    /**
     * 渠道支付
     *
     * @param activity
     * @param price 金额-元
     * @param productName
     * @param productDesc
     * @param requestId 订单号
     * @param handler 支付结果回调
     */
    public static void startPay(Activity activity, String price, String productName, String productDesc,
                                String requestId, GameEventHandler handler) {
        Map<String, String> payInfo = new HashMap<String, String>();
        // The price is stored as the caller's text, unchanged and unchecked.
        payInfo.put("amount", price);
        payInfo.put("productName", productName);
        payInfo.put("productDesc", productDesc);
        payInfo.put("requestId", requestId);
        GameService.pay(activity, payInfo, handler);
    }
}
