/*
 * Thin wrappers over Android's Log for plug-ins: debug messages, and errors together with their
 * exception.
 */
package com.belsalix.xsdk;

import android.util.Log;

public class PluginHelper {
    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logE(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
