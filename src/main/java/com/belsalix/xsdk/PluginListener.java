/*
 * A plug-in registers this through PluginWrapper.addListener to follow the host activity's
 * lifecycle and its activity results.
 */
package com.belsalix.xsdk;

import android.content.Intent;

/**
 * The host activity's lifecycle as PluginWrapper hands it on to a plug-in.
 */
public interface PluginListener {
    void onStop();

    void onResume();

    void onRestart();

    void onPause();

    void onNewIntent(Intent intent);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
