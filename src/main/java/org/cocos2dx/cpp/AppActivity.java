/*
 * Runs the game as a Cocos2d-x activity. On creation it stores itself in the static _activity and
 * hands itself to PayHandler. login signs in to Huawei's game service and records the outcome in
 * isLogin.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.huawei.gameservice.sdk.GameService;
import com.huawei.gameservice.sdk.control.GameEventHandler;
import com.huawei.gameservice.sdk.model.Result;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    static AppActivity _activity;

    // 是否已登陆渠道
    public boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        PayHandler.init(this);
    }

    /**
     * 渠道登陆
     *
     * @param loginType
     */
    public void login(int loginType) {
        GameService.login(this, loginType, new GameEventHandler() {
            @Override
            public void onResult(Result result) {
                // Any rtnCode other than RESULT_OK (0) sets isLogin back to false, so it reflects
                // only the latest sign-in.
                isLogin = result.rtnCode == Result.RESULT_OK;
            }

            @Override
            public String getGameSign(String gameId, String goodsId, String extra) {
                return null;
            }
        });
    }
}
