/*
 * Static meeting point of host and plug-ins: the host stores developer info here for plug-ins to
 * read, plug-ins add lifecycle listeners, and the host activity's onDestroy is passed to each
 * listener in the order they were added. Plug-ins also use it to move work onto the main thread.
 */
package com.belsalix.xsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The framework's side that plug-ins reach: the developer info that the host set, the main
 * thread, and the host activity's lifecycle.
 */
public class PluginWrapper {
    /**
     * Kept by reference, not copied; null until the host sets it.
     */
    private static Hashtable<String, String> sDeveloperInfo;
    /**
     * Never emptied, so a listener added twice is called twice.
     */
    private static final List<PluginListener> sListeners = new ArrayList<>();

    public static void setDeveloperInfo(Hashtable<String, String> devInfo) {
        sDeveloperInfo = devInfo;
    }

    public static Hashtable<String, String> getDeveloperInfo() {
        return sDeveloperInfo;
    }

    /**
     * Runs the task at once on the main thread, else posts it to the main looper.
     */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void addListener(PluginListener listener) {
        sListeners.add(listener);
    }

    /**
     * Called by the host activity from its own onDestroy.
     */
    public static void onDestroy() {
        for (PluginListener listener : sListeners) {
            listener.onDestroy();
        }
    }
}
