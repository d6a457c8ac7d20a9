/*
 * Stand-in for Telecom's billing SDK, which can't be had here.
 * It answers unpaid (payFailed), unless a test calls setPaid(true).
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        EgamePay.paid = paid;
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if (paid) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, -1);
        }
    }
}
