/*
 * Stand-in for Unicom's billing SDK, which can't be had here.
 * It answers unpaid (2), unless a test calls setPaid(true) (1).
 */
package com.unicom.dcLoader;

import android.app.Activity;

public class Utils {
    private static final Utils instance = new Utils();
    private static boolean paid;

    public interface UnipayPayResultListener {
        void PayResult(String orderId, int resultCode, int flag, String desc);
    }

    public static Utils getInstances() {
        return instance;
    }

    public static void setPaid(boolean paid) {
        Utils.paid = paid;
    }

    public void pay(Activity activity, String goodsId, UnipayPayResultListener listener) {
        listener.PayResult(goodsId, paid ? 1 : 2, 0, paid ? "paid" : "unpaid");
    }
}
