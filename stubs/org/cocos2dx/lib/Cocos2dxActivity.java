/*
 * Stand-in for the Cocos2d-x engine's activity. There is no GL surface here,
 * so runOnGLThread runs the task at once.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sActivity = this;
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
