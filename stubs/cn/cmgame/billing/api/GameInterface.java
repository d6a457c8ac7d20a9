/*
 * Stand-in for China Mobile's Migu billing SDK, which can't be had here.
 * It answers unpaid (2), unless a test calls setPaid(true) (1).
 */
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
    private static boolean paid;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void setPaid(boolean paid) {
        GameInterface.paid = paid;
    }

    public static void doBilling(Activity activity, int billingType, String billingIndex, String cpParam,
                                 IPayCallback callback) {
        int resultCode = paid ? 1 : 2;
        callback.onResult(resultCode, billingIndex, String.valueOf(resultCode));
    }
}
