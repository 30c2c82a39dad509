/*
 * Contract through which the framework drives an ads plug-in: developer info first, then preload,
 * show, hide and destroy by integer ad type with key/value options, plus queries for its name,
 * versions and supported functions.
 */
package com.belsalix.xsdk;

import java.util.Hashtable;

/**
 * An ads plug-in as the framework drives it. Outcomes come back through AdsWrapper.onAdsResult.
 */
public interface InterfaceAds {
    void configDeveloperInfo(Hashtable<String, String> devInfo);

    void showAds(int type, Hashtable<String, String> info);

    void preloadAds(int type, Hashtable<String, String> info);

    void hideAds();

    void hideAds(String codeId);

    void destroyAds();

    String getPluginVersion();

    String getSDKVersion();

    String getPluginName();

    boolean isSupportFunction(String name);

    void setDebugMode(boolean debug);
}
