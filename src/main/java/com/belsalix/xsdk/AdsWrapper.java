/*
 * Relays each ad result, with the adapter that raised it, to the one static listener the host
 * sets; a result raised while no listener is set is dropped.
 */
package com.belsalix.xsdk;

/**
 * Hands an ads plug-in's result codes on to the host.
 */
public class AdsWrapper {
    public interface Listener {
        void onAdsResult(InterfaceAds adapter, int code, String msg);
    }

    private static Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public static void onAdsResult(InterfaceAds adapter, int code, String msg) {
        if (sListener != null) {
            sListener.onAdsResult(adapter, code, msg);
        }
    }
}
