/*
 * Robolectric tests that call PayHandler.buy under different SIM operator codes and check which
 * billing route reports success or failure to the game. GameNatives shadows PayHandler's native
 * result callbacks and records each result in order, so assertions compare the growing list.
 * Before each test every billing SDK is set unpaid and a fresh AppActivity is started, which fills
 * the static activity references.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.huawei.gameservice.sdk.GameService;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayHandlerTest.GameNatives.class)
public class PayHandlerTest {

    /** The game's C++ side: records what PayHandler reports. */
    @Implements(PayHandler.class)
    public static class GameNatives {
        /**
         * Static, so it outlives each test instance; startApp clears it so results from one test
         * cannot leak into the next.
         */
        static final List<String> calls = new ArrayList<String>();

        @Implementation
        protected static void nativeBuySuccess() {
            calls.add("success");
        }

        @Implementation
        protected static void nativeBuyFail() {
            calls.add("fail");
        }
    }

    private AppActivity activity;
    private ShadowTelephonyManager telephony;

    @Before
    public void startApp() {
        GameNatives.calls.clear();
        // Each SDK's paid flag is static, so a test that set one to paid would otherwise change
        // the outcome of later tests.
        GameInterface.setPaid(false);
        Utils.setPaid(false);
        EgamePay.setPaid(false);
        GameService.setPaid(false);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        telephony = Shadows.shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * The operator is set before buying because the expected route depends on it. The shared
     * record is returned, so it also holds earlier results.
     */
    private List<String> buy(String operator) {
        telephony.setSimOperator(operator);
        PayHandler.buy(1);
        return GameNatives.calls;
    }

    @Test
    public void startsAppActivity() {
        assertSame(activity, AppActivity._activity);
        assertSame(activity, PayHandler.mActivity);
        assertSame(activity, Cocos2dxHelper.getActivity());
    }

    @Test
    public void tellsTheSimOperator() {
        // 46001 should count as Unicom and 46003 as Telecom, while 46000 and 31026 count as
        // neither.
        String[] operators = {"46000", "46001", "46003", "31026"};
        boolean[] unicom = {false, true, false, false};
        boolean[] dianXin = {false, false, true, false};
        for (int i = 0; i < operators.length; i++) {
            telephony.setSimOperator(operators[i]);
            assertEquals(operators[i], PayHandler.getPhoneIMSI());
            assertEquals(operators[i], unicom[i], PayHandler.isUnicom());
            assertEquals(operators[i], dianXin[i], PayHandler.isDianXin());
        }
    }

    @Test
    public void chinaMobileAndUnnamedOperatorsPayThroughMigu() {
        // With Migu unpaid the result is fail; once it is paid, 46007 and 31026 also succeed
        // through Migu, with no channel sign-in.
        assertEquals(Arrays.asList("fail"), buy("46000"));
        GameInterface.setPaid(true);
        assertEquals(Arrays.asList("fail", "success"), buy("46007"));
        assertEquals(Arrays.asList("fail", "success", "success"), buy("31026"));
        assertFalse(activity.isLogin);
    }

    @Test
    public void unicomPaysOrFallsBackToChannel() {
        Utils.setPaid(true);
        assertEquals(Arrays.asList("success"), buy("46001"));
        Utils.setPaid(false);
        assertFalse(activity.isLogin);
        // 46006 counts as Unicom. With Unicom unpaid, the test expects a fallback channel sign-in,
        // which succeeds here and makes isLogin true, while the recorded result stays fail.
        assertEquals(Arrays.asList("success", "fail"), buy("46006"));
        assertTrue(activity.isLogin);
    }

    @Test
    public void telecomPaysOrFallsBackToChannel() {
        EgamePay.setPaid(true);
        assertEquals(Arrays.asList("success"), buy("46003"));
        EgamePay.setPaid(false);
        assertFalse(activity.isLogin);
        assertEquals(Arrays.asList("success", "fail"), buy("46011"));
        assertTrue(activity.isLogin);
    }

    @Test
    public void noSimSignsInThenPaysThroughChannel() {
        // With no SIM, every buy should go through the channel: the first signs in and fails, the
        // second fails again, and the third succeeds once GameService is paid.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(activity.isLogin);
        assertEquals(Arrays.asList("fail"), buy("46000"));
        assertTrue(activity.isLogin);
        assertEquals(Arrays.asList("fail", "fail"), buy("46000"));
        GameService.setPaid(true);
        assertEquals(Arrays.asList("fail", "fail", "success"), buy("46000"));
    }
}
