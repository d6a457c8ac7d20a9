/*
 * Stand-in for Huawei's game service SDK: the callback that gets its results.
 */
package com.huawei.gameservice.sdk.control;

import com.huawei.gameservice.sdk.model.Result;

public interface GameEventHandler {

    void onResult(Result result);

    String getGameSign(String gameId, String goodsId, String extra);
}
