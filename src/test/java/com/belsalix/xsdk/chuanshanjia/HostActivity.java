/*
 * Test activity standing in for the game's: its onDestroy also tells every registered plug-in
 * listener, after the activity's own teardown.
 */
package com.belsalix.xsdk.chuanshanjia;

import android.app.Activity;

import com.belsalix.xsdk.PluginWrapper;

/**
 * The game's activity as the plug-in framework joins it: its onDestroy reaches the plug-ins.
 */
public class HostActivity extends Activity {
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PluginWrapper.onDestroy();
    }
}
