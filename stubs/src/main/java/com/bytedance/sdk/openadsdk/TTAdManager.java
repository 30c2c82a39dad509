// Stand-in for the ad service's SDK, written from AdsAdapter's calls: the real service can't be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
