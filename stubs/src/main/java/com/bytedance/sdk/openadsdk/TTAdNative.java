// Stand-in for the ad service's SDK, written from AdsAdapter's calls: the real service can't be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. A slot with a code id is served at once, on the calling thread; one with no code id
 * has no ad and gets onError.
 */
public class TTAdNative {
    static final int ERROR_NO_AD = 1;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * Calls back at once on the calling thread; the real SDK loads over the network and answers
     * later.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (served("loadRewardVideoAd", slot, listener)) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (served("loadFullScreenVideoAd", slot, listener)) {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }
    }

    /** A banner's own size is 320x50 dp. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds("loadBannerExpressAd", slot, 320, 50, listener);
    }

    /** An interaction ad's own size is 300x250 dp. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds("loadInteractionExpressAd", slot, 300, 250, listener);
    }

    private void loadExpressAds(String call, AdSlot slot, float width, float height, NativeExpressAdListener listener) {
        if (served(call, slot, listener)) {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(mContext, slot, width, height));
            }
            listener.onNativeExpressAdLoad(ads);
        }
    }

    /**
     * Any non-empty code id is served here; the real service can also answer a valid code with an
     * error, for example when it has no ad to fill.
     */
    private static boolean served(String call, AdSlot slot, ErrorListener listener) {
        Log.i(TTAdSdk.TAG, call + " " + slot);
        if (slot.codeId == null || slot.codeId.isEmpty()) {
            listener.onError(ERROR_NO_AD, "no ad for code id '" + slot.codeId + "'");
            return false;
        }
        return true;
    }
}
