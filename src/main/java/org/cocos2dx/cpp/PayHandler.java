/*
 * Routes an in-game purchase, chosen by an index into parallel goods tables, to one of several
 * billing SDKs based on the SIM card state and operator code, then reports the result to native
 * game code. buy moves to the UI thread and picks a path, and each path's callback ends in
 * onBuySuccess or onBuyFail, which post the matching native call to the GL thread. Two operator
 * paths fall back to doPayChannel on failure, so one purchase can pass through two SDKs. init must
 * set the shared activity before any result is reported.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.PayResult;
import com.huawei.gameservice.sdk.model.Result;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.plugin.PluginLoader;
import org.cocos2dx.lib.Cocos2dxHelper;

public class PayHandler {
    /**
     * Set by init and used by both result reporters to reach the GL thread, so it must be set
     * before any purchase completes.
     */
    static AppActivity mActivity;

    /**
     * Each goods array has nine entries aligned by purchase index, so valid indexes are 0 to 8.
     * For example, index 1 maps to "TOOL11" here, "010" in mGoodsKeyLT, "013" in miguIds and a
     * price of "25.00".
     */
    public static String[] mGoodsKeyDX = {"TOOL1", "TOOL11", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9"};
    public static String[] mGoodsKeyLT = {"001", "010", "003", "004", "005", "006", "007", "008", "009"};

    //计费点id
    private static final String[] miguIds = {"005", "013", "014", "015", "016", "017", "018", "019", "020"};

    //渠道计费商品-元
    private static final String[] goodsRmbs = {"0.10", "25.00", "30.00", "15.00", "20.00", "4.00", "20.00", "15.00", "20.00"};
    /**
     * The channel path passes the name at the same index as both the goods title and the
     * description.
     */
    private static final String[] goodsName = {"新手礼包", "登陆礼包", "VIP礼包", "体力补充", "金币礼包", "步数不足", "道具礼包", "解锁人物角色王凯旋", "解锁人物角色杨雪莉"};

    /**
     * 初始化
     *
     * @param activity
     */
    public static void init(AppActivity activity){
        PayHandler.mActivity = activity;
    }

    /**
     * 支付
     *
     * @param payIndex
     */
    public static void buy(final int payIndex) {
        // Routing runs on the Cocos2d-x activity's UI thread, and results go back to native code
        // through the GL thread.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks run in this order: with no SIM the channel path is used, and an operator
                // code that matches none of the three lists also falls through to doPayMigu.
                if (!isSimOk()) {
                    doPayChannel(payIndex);
                } else if (isCMCC()) {
                    doPayMigu(payIndex);
                } else if (isUnicom()) {
                    doPayUnicom(payIndex);
                } else if (isDianXin()) {
                    doPayDianXin(payIndex);
                } else {
                    doPayMigu(payIndex);
                }
            }
        });
    }

    /**
     * 渠道计费
     *
     * @param payIndex
     */
    private static void doPayChannel(int payIndex) {

        // Without a login this starts login and reports failure at once; the purchase is not
        // resumed after login, so the player must buy again.
        if(!AppActivity._activity.isLogin){ // 需要登陆才能支付
            AppActivity._activity.login(1);
            onBuyFail();
        }else{
            GameBoxUtil.startPay(Cocos2dxHelper.getActivity(), goodsRmbs[payIndex], goodsName[payIndex],
                    goodsName[payIndex], UUID.randomUUID().toString().replace("-", ""), new GameEventHandler() {
                        @Override
                        public void onResult(final Result result) {

                            Map<String, String> payResp = ((PayResult)result).getResultMap();
                            // Success needs both returnCode "0" and errMsg "success"; any other
                            // combination is reported as failure.
                            if ("0".equals(payResp.get("returnCode"))) {
                                // 支付成功
                                if ("success".equals(payResp.get("errMsg"))) {
                                    onBuySuccess();
                                } else {
                                    onBuyFail();
                                }

                            } else {
                                onBuyFail();
                            }
                        }

                        @Override
                        public String getGameSign(String gameId, String goodsId, String extra) {
                            // No signature is supplied for the payment.
                            return null;
                        }
                    });
        }

    }

    /**
     * Builds a code from a zero-based index: 0 gives "001", 8 gives "009" and 9 gives "010"; from
     * 99 upward the result has four or more characters.
     */
    private static String getBillingIndex(int i){

        if(i < 9){
            return "00"+(i+1);
        }else{
            return "0"+(i+1);
        }
    }

    /**
     * 移动计费
     *
     * @param payIndex
     */
    private static void doPayMigu(final int payIndex) {

        String goodsId = miguIds[payIndex];
        GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
            public void onResult(int resultCode, String billingIndex, Object obj) {
                // The raw result code and billing index are passed to PluginLoader before they are
                // interpreted.
                PluginLoader.callRc(resultCode, billingIndex);
                switch (resultCode) {
                    // Result code 1 counts as success unless the extra object's text is "10";
                    // every other code counts as failure.
                    case 1:
                        if ("10".equals(obj.toString())) {
                            onBuyFail();
                        } else {
                            onBuySuccess();
                        }
                        break;
                    default:
                        // Unlike the other two operator paths, a failure here does not fall back
                        // to channel payment.
                        onBuyFail();
                        break;
                }

            }
        };
        // PluginLoader.start is called before each operator SDK payment, here and in the two other
        // operator paths.
        PluginLoader.start();
        GameInterface.doBilling(mActivity, 2, goodsId, null, payCallback);
    }


	/**
	 * 联通计费
	 *
	 * @param payIndex
	 */
    private static void doPayUnicom(final int payIndex) {
        Utils utils = Utils.getInstances();
			Activity activity = Cocos2dxHelper.getActivity();
			String goodsId = mGoodsKeyLT[payIndex];
			Utils.UnipayPayResultListener payCallback = new Utils.UnipayPayResultListener() {
				/**
				 *
				 * @param orderId
				 * @param resultCode 1 为支付成功，其余转渠道计费
				 * @param flag
				 * @param desc
				 */
				public void PayResult(String orderId, int resultCode, int flag, String desc) {
					switch (resultCode) {
						case 1:
							onBuySuccess();
							break;
						default:
							// Any result other than 1 retries with channel payment for the same
							// index, which may itself start a login and report failure.
							doPayChannel(payIndex);
							break;
					}
				}
			};

			PluginLoader.start();
			utils.pay(activity, goodsId, payCallback);
    }
	/**
	 * 电信计费
	 *
	 * @param payIndex
	 */
    private static void doPayDianXin(final int payIndex) {
        HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", mGoodsKeyDX[payIndex]);
			// The goods alias comes from mGoodsKeyDX, and SMS is requested as the preferred
			// method.
			payParams.put("priority", "sms");
			Activity activity = Cocos2dxHelper.getActivity();
			EgamePayListener egameListener = new EgamePayListener() {

				@Override
				public void paySuccess(Map<String, String> params) {
					onBuySuccess();
				}

				@Override
				public void payFailed(Map<String, String> params, int errorInt) {
					// Both failure and cancel fall back to the channel path, so a cancel here does
					// not report failure directly.
					doPayChannel(payIndex);
				}

				@Override
				public void payCancel(Map<String, String> params) {
					doPayChannel(payIndex);
				}
			};

			PluginLoader.start();
			EgamePay.pay(activity, payParams, egameListener);
    }

    /**
     * 支付成功
     */
    public static void onBuySuccess() {
        // The native callback is posted to the GL thread instead of running on the SDK's callback
        // thread.
        PayHandler.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBuySuccess();
            }

        });
    }

    /**
     * 支付失败
     */
    public static void onBuyFail() {
        PayHandler.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeBuyFail();
            }

        });
    }


    /**
     * 获取SIM卡运营商代码
     *
     * @return
     */
    public static String getPhoneIMSI() {
        TelephonyManager telManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the SIM operator's MCC+MNC code as given by getSimOperator; the three operator
        // checks compare against this value.
        return telManager.getSimOperator();
    }

    /**
     * 判断手机卡归属地为电信
     *
     * @return
     */
    public static boolean isDianXin() {
        String IMSI = getPhoneIMSI();
        if (IMSI != null) {
            // The code must match one of these values exactly; a null code yields false.
            if (IMSI.equals("46003") || IMSI.equals("46005") || IMSI.equals("46011")) {
                return true;
            }
        }
        return false;
    }
	/**
	 * 判断手机卡归属地为联通
	 *
	 * @return
	 */
    public static boolean isUnicom() {
        String IMSI = getPhoneIMSI();
        if (IMSI != null) {
            if (IMSI.equals("46001") || IMSI.equals("46006")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断手机卡归属地为移动
     *
     * @return
     */
    private static boolean isCMCC() {
        // Reads the operator code directly instead of calling getPhoneIMSI; the value compared is
        // the same.
        TelephonyManager telManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telManager.getSimOperator();
        if (IMSI != null) {
            if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007") || IMSI.equals("46020")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 手机SIM卡是否可用
     *
     * @return
     */
    private static boolean isSimOk() {
        TelephonyManager telMgr = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_ABSENT counts as no SIM, so unknown, locked and other states are treated
        // as usable and go on to the operator checks.
        int simState = telMgr.getSimState();
        // TelephonyManager.SIM_STATE_UNKNOWN 未知状态，可能存在 或不存在
        return simState != TelephonyManager.SIM_STATE_ABSENT; // phone sim state:没卡
    }

    private static boolean payChannle() {

        // Returns the exact negation of isSimOk.
        TelephonyManager telMgr = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // TelephonyManager.SIM_STATE_UNKNOWN 未知状态，可能存在 或不存在
        return simState == TelephonyManager.SIM_STATE_ABSENT; // phone sim state:没卡
    }

    // ==================================Java calls C==========================================

    public static native void nativeBuySuccess();

    /**
     * Both native methods are implemented in native game code, and the code here calls them only
     * from the GL-thread runnables above.
     */
    public static native void nativeBuyFail();

}
