/*
 * Adapts the host framework's InterfaceAds calls to the TTAdSdk ad library for one Activity.
 * Construction stores the activity and posts SDK initialization to the main thread. showAds and
 * preloadAds first initialize from the saved developer info if needed, then build an AdSlot from
 * string options in the info table. Most SDK load and interaction callbacks become integer codes
 * sent through adsResult to AdsWrapper. Banner views are kept in viewTable by code id so they can
 * be preloaded hidden, shown, hidden and finally removed by destroyAds, which also runs on
 * activity destroy through a listener registered during init.
 */
package com.belsalix.xsdk.chuanshanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.ILoginCallback;
import com.belsalix.xsdk.InterfaceAds;
import com.belsalix.xsdk.PluginHelper;
import com.belsalix.xsdk.PluginListener;
import com.belsalix.xsdk.PluginWrapper;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.List;

/**
 * Each instance binds to the Activity given to its constructor and keeps its ad state in instance
 * fields; only mInstance is static and shared.
 */
public class AdsAdapter implements InterfaceAds {
    private static final String LOG_TAG = "Chuanshanjia.AdsAdapter";
    /**
     * Set by the constructor to the most recently built adapter. adsResult reports every code
     * against it, and initSDK receives it, so it must be assigned before configDeveloperInfo runs.
     */
    private static AdsAdapter mInstance = null;

    private boolean mDebugMode = false;

    /**
     * Kept so showAds and preloadAds can run initSDK later with the same developer info when the
     * SDK is not yet initialized.
     */
    private Hashtable<String, String> mCurDevInfo;

    /**
     * Set true only at the end of a successful initSDK, so a second TTAdSdk.init and a second
     * lifecycle listener are never made.
     */
    private boolean mInited;
    private String mAppId;
    /**
     * Created in initSDK and null until then, so each load path checks mInited before using it.
     */
    private TTAdNative mTTAdNative;
    /**
     * True after a reward video loads and false after a load error; showRewardAd requires it
     * together with a non-null mttRewardVideoAd.
     */
    private boolean isLoadRewardVideoAd = false;

    private Activity mActivity = null;

    /**
     * Banner views by ad code id. An entry means the view was already added to the content view,
     * which lets showAds re-show it instead of loading again; hideAds and destroyAds walk these
     * entries.
     */
    private Hashtable<String, View> viewTable = new Hashtable<>();
    /**
     * Gravity choice shared by showAds and preloadAds: 0 centers, 1 bottom, 2 top. It is read
     * later in onRenderSuccess, so the value set by the latest call at render time wins.
     */
    private int mPosition;

    private TTAdManager mTTAdManager;
    /**
     * Holds the most recently loaded express ad, banner or interaction; destroyAds destroys only
     * this one.
     */
    private TTNativeExpressAd mTTNativeExpressAd;
    private TTFullScreenVideoAd mttFullVideoAd;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException.
     * mInstance is assigned before configDeveloperInfo because init callbacks report through
     * adsResult, which uses mInstance.
     */
    public AdsAdapter(Context context) {
        mActivity = (Activity) context;
        mInstance = this;
        configDeveloperInfo(PluginWrapper.getDeveloperInfo());
    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> devInfo) {
        // devInfo.toString() throws NullPointerException when no developer info is supplied,
        // before anything is stored.
        logD("configDeveloperInfo invoked " + devInfo.toString());
        mCurDevInfo = devInfo;

        // Initialization touches the Activity and the SDK, so it is posted to the main thread and
        // this method returns before init runs.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // initSDK returns true at once without calling the callback when already
                // initialized, so a repeated configuration reports no 0 code; a first init reports
                // 0 through onSuccessed.
                if (!initSDK(mActivity, devInfo, mInstance, new ILoginCallback() {
                    @Override
                    public void onSuccessed(int ret, String data) {
                        adsResult(0, data);
                    }

                    @Override
                    public void onFailed(int ret, String msg) {
                        adsResult(1, "initSDK failed! " + msg);
                    }
                })) {
                    adsResult(1, "initSDK return false");
                }
            }
        });
    }

    @Override
    public void showAds(int type, Hashtable<String,String> info) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // On success this path reports 0 and calls showAds again. That call posts a new
                // runnable, which now sees mInited true and takes the else branch with the same
                // type and info.
                if (!mInited) {
                    initSDK(mActivity, mCurDevInfo, mInstance, new ILoginCallback() {
                        @Override
                        public void onSuccessed(int ret, String data) {
                            adsResult(0, data);
                            showAds(type,info);
                        }

                        @Override
                        public void onFailed(int ret, String msg) {
                            adsResult(1, "initSDK failed! " + msg);
                        }
                    });
                } else {
                    // Type 7 loads a reward video and shows it as soon as it loads; its events
                    // report codes 30 to 35.
                    if (type == 7) {
                        String codeId = info.get("RewardVideoAdCode");
                        // Missing or empty options fall back to defaults: reward name "Gold Coin",
                        // amount 1 and an empty user id. A non-numeric RewardAmount throws
                        // NumberFormatException inside this runnable.
                        String RewardName = ((info.get("RewardName") == null) || info.get("RewardName").isEmpty()) ? "Gold Coin" : info.get("RewardName");
                        int RewardAmount = ((info.get("RewardAmount") == null) || info.get("RewardAmount").isEmpty()) ? 1 : Integer.valueOf(info.get("RewardAmount"));
                        String UserID = ((info.get("UserID") == null) || info.get("UserID").isEmpty()) ? "" : info.get("UserID");
                        // Orientation maps a missing value or "0" to 2, and any other number to 1.
                        // For example, "0" gives 2, while "1" and "5" both give 1.
                        int Orientation = ((info.get("Orientation") == null) || info.get("Orientation").isEmpty()) ? 2 : Integer.valueOf(info.get("Orientation")) == 0 ? 2 : 1;

                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(codeId)
                                .setSupportDeepLink(true)
                                .setImageAcceptedSize(1080, 1920)
                                .setRewardName(RewardName)
                                .setRewardAmount(RewardAmount)
                                .setUserID(UserID)
                                .setMediaExtra("media_extra")
                                .setOrientation(Orientation)
                                .build();

                        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                // Cleared so a later showRewardVideoAd does not replay the
                                // previously stored ad after a failed load.
                                isLoadRewardVideoAd = false;
                                adsResult(33, message);
                            }

                            @Override
                            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                                // The flag and field are set before showRewardAd runs below, since
                                // it checks both.
                                isLoadRewardVideoAd = true;
                                mttRewardVideoAd = ad;
                                // Events map to codes as follows: show 30, bar click 31, close 32,
                                // video complete 35, skip 34, and video error 33, which is the
                                // same code as a load error. Reward verification reports nothing.
                                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                            @Override
                                            public void onAdShow() {
                                                adsResult(30, "");
                                            }

                                            @Override
                                            public void onAdVideoBarClick() {
                                                adsResult(31, "");
                                            }

                                            @Override
                                            public void onAdClose() {
                                                adsResult(32, "");
                                            }

                                            @Override
                                            public void onVideoComplete() {
                                                adsResult(35, "");
                                            }

                                            @Override
                                            public void onVideoError() {
                                                adsResult(33, "");
                                            }

                                            @Override
                                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                            }

                                            @Override
                                            public void onSkippedVideo() {
                                                adsResult(34, "");
                                            }
                                        }
                                );
                                // Shows the ad right after load; showRewardVideoAd can show the
                                // same stored ad again later.
                                showRewardAd();
                            }

                            @Override
                            public void onRewardVideoCached() {

                            }
                        });
                    } else if (type == 8) {
                        // Type 8 loads a full-screen video using the same orientation rule as type
                        // 7, and shows it as soon as it loads.
                        String codeId = info.get("FullScreenVideoAdCode");
                        int Orientation = ((info.get("Orientation") == null) || info.get("Orientation").isEmpty()) ? 2 : Integer.valueOf(info.get("Orientation")) == 0 ? 2 : 1;

                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(codeId)
                                .setSupportDeepLink(true)
                                .setImageAcceptedSize(1080, 1920)
                                .setOrientation(Orientation)
                                .build();

                        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                // A load error reports 43.
                                adsResult(43, message);
                            }

                            @Override
                            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                mttFullVideoAd = ad;

                                // Attached before showFullScreenVideoAd at the end of this method,
                                // so events from that show reach it: show 40, bar click 41, close
                                // 42, complete 45, skip 44.
                                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                        adsResult(40, "");
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        adsResult(41, "");
                                    }

                                    @Override
                                    public void onAdClose() {
                                        adsResult(42, "");
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        adsResult(45, "");
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        adsResult(44, "");
                                    }
                                });
                                // Shown immediately. The ad stays in mttFullVideoAd, but no method
                                // here shows it again.
                                mttFullVideoAd.showFullScreenVideoAd(mActivity);
                            }

                            @Override
                            public void onFullScreenVideoCached() {
                            }
                        });
                    } else if (type == 2) {
                        // Type 2 is a banner keyed by BannerAdCode.
                        String codeId = info.get("BannerAdCode");

                        // A view stored under this code id, whether from preloadAds or an earlier
                        // show, is made visible and reported as 10 without any new request.
                        if (viewTable.get(codeId) != null) {
                            viewTable.get(codeId).setVisibility(View.VISIBLE);
                            adsResult(10, "");
                            return;
                        }

                        // Banner position defaults to 1 (bottom) when missing. Numbers outside 0
                        // to 2 leave gravity unset in onRenderSuccess, and a non-numeric value
                        // throws NumberFormatException.
                        if ((info.get("Position") == null) || info.get("Position").isEmpty()) {
                            mPosition = 1;
                        } else {
                            mPosition = Integer.valueOf(info.get("Position"));
                        }
                        float expressViewWidth;
                        float expressViewHeight;
                        float density = mActivity.getResources().getDisplayMetrics().density;
                        // Count defaults to 1; only the first ad of the loaded list is used.
                        int Count = ((info.get("BannerAdsCount") == null) || info.get("BannerAdsCount").isEmpty()) ? 1 : Integer.parseInt(info.get("BannerAdsCount"));
                        if ((info.get("BannerAdsWidth") == null) || info.get("BannerAdsWidth").isEmpty()) {
                            expressViewWidth = -1;
                        } else {
                            // Pixel options are converted to dp and rounded. For example,
                            // BannerAdsWidth "640" on density 2.0 gives 640 / 2 + 0.5 = 320.5,
                            // truncated to 320. A missing width stays -1 and a missing height
                            // stays -2.
                            expressViewWidth = (int) (Integer.parseInt(info.get("BannerAdsWidth")) / density + 0.5f);
                        }
                        if ((info.get("BannerAdsHeight") == null) || info.get("BannerAdsHeight").isEmpty()) {
                            expressViewHeight = -2;
                        } else {
                            expressViewHeight = (int) (Integer.parseInt(info.get("BannerAdsHeight")) / density + 0.5f);
                        }
                        // The interval is given in seconds with a default of 30, and is multiplied
                        // by 1000 for setSlideIntervalTime, so 30 becomes 30000.
                        int IntervalTime = ((info.get("BannerAdsIntervalTime") == null) || info.get("BannerAdsIntervalTime").isEmpty()) ? 30 : Integer.parseInt(info.get("BannerAdsIntervalTime"));

                        // The same sizes also feed setImageAcceptedSize cast to int, so the -1 and
                        // -2 defaults pass through unchanged.
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(codeId)
                                .setSupportDeepLink(true)
                                .setAdCount(Count)
                                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                                .setImageAcceptedSize((int) expressViewWidth, (int) expressViewHeight)
                                .build();

                        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                adsResult(9, message);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // A null or empty list returns without reporting any code.
                                if (ads == null || ads.size() == 0) {
                                    return;
                                }
                                mTTNativeExpressAd = ads.get(0);
                                mTTNativeExpressAd.setSlideIntervalTime(IntervalTime * 1000);
                                // Banner events: click 8, show 2, render failure 9 (the same code
                                // as a load error), and 10 once the rendered view is attached.
                                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        adsResult(8, "");
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        adsResult(2, "");
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        adsResult(9, msg);
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        float density = mActivity.getResources().getDisplayMetrics().density;
                                        // The rendered size is treated as dp and converted back to
                                        // pixels. For example, 320 at density 2.0 gives 320 * 2 +
                                        // 0.5 = 640.5, truncated to 640 px.
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * density + 0.5f), (int) (height * density + 0.5f));

                                        if (mPosition == 0) {
                                            params.gravity = Gravity.CENTER;
                                        } else if (mPosition == 1) {
                                            params.gravity = Gravity.BOTTOM;
                                        } else if (mPosition == 2) {
                                            params.gravity = Gravity.TOP;
                                        }
                                        // Stored before attaching so later showAds, hideAds and
                                        // destroyAds calls find it; any earlier entry with this
                                        // code id is replaced.
                                        viewTable.put(codeId, view);
                                        // Added on top of the activity's existing content with the
                                        // computed size and gravity.
                                        mActivity.addContentView(view, params);
                                        adsResult(10, "");
                                    }
                                });
                                mTTNativeExpressAd.render();
                            }
                        });

                    } else if (type == 3) {
                        // Type 3 is an interaction ad keyed by InteractionAdCode. A view stored
                        // under that key is only made visible, and no code is reported.
                        String codeId = info.get("InteractionAdCode");

                        if (viewTable.get(codeId) != null) {
                            viewTable.get(codeId).setVisibility(View.VISIBLE);
                            return;
                        }

                        // Position defaults to 0 here, unlike banners. Missing width and height
                        // both stay -1, and given values use the same pixel-to-dp conversion as
                        // banners.
                        if ((info.get("Position") == null) || info.get("Position").isEmpty()) {
                            mPosition = 0;
                        } else {
                            mPosition = Integer.valueOf(info.get("Position"));
                        }
                        float density = mActivity.getResources().getDisplayMetrics().density;
                        int Count = ((info.get("InteractionAdsCount") == null) || info.get("InteractionAdsCount").isEmpty()) ? 1 : Integer.parseInt(info.get("InteractionAdsCount"));
                        float expressViewWidth = ((info.get("InteractionAdsWidth") == null) || info.get("InteractionAdsWidth").isEmpty()) ? -1 : (int) (Integer.parseInt(info.get("InteractionAdsWidth")) / density + 0.5f);
                        float expressViewHeight = ((info.get("InteractionAdsHeight") == null) || info.get("InteractionAdsHeight").isEmpty()) ? -1
                                : (int) (Integer.parseInt(info.get("InteractionAdsHeight")) / density + 0.5f);

                        int IntervalTime = ((info.get("InteractionAdsIntervalTime") == null) || info.get("InteractionAdsIntervalTime").isEmpty()) ? 30 : Integer.parseInt(info.get("InteractionAdsIntervalTime"));

                        // Only the express view size is set for interaction ads; no image size is
                        // given.
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(codeId)
                                .setSupportDeepLink(true)
                                .setAdCount(Count)
                                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                                .build();

                        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                adsResult(22, message);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                if (ads == null || ads.size() == 0) {
                                    return;
                                }
                                mTTNativeExpressAd = ads.get(0);
                                mTTNativeExpressAd.setSlideIntervalTime(IntervalTime * 1000);
                                // Interaction events: click 21, show 20, and render failure 22,
                                // the same code as a load error.
                                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        adsResult(21, "");
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {
                                        adsResult(20, "");
                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        adsResult(22, msg);
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        // Once rendered, the ad is shown over the activity
                                        // directly; no view is added to the content or stored in
                                        // viewTable.
                                        ads.get(0).showInteractionExpressAd(mActivity);
                                    }
                                });
                                mTTNativeExpressAd.render();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void preloadAds(int type, Hashtable<String, String> info) {

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same init-then-retry path as showAds: on success it reports 0 and calls
                // preloadAds again.
                if (!mInited) {
                    initSDK(mActivity, mCurDevInfo, mInstance, new ILoginCallback() {
                        @Override
                        public void onSuccessed(int ret, String data) {
                            adsResult(0, data);
                            preloadAds(type, info);
                        }

                        @Override
                        public void onFailed(int ret, String msg) {
                            adsResult(1, "initSDK failed! " + msg);
                        }
                    });
                } else if (type == 2) {
                    String codeId = info.get("BannerAdCode");
                    // Options are parsed exactly as in the showAds banner branch. No viewTable
                    // lookup is made first, so each call requests a new banner.
                    if ((info.get("Position") == null) || info.get("Position").isEmpty()) {
                        mPosition = 1;
                    } else {
                        mPosition = Integer.valueOf(info.get("Position"));
                    }

                    float expressViewWidth;
                    float expressViewHeight;
                    float density = mActivity.getResources().getDisplayMetrics().density;
                    int Count = ((info.get("BannerAdsCount") == null) || info.get("BannerAdsCount").isEmpty()) ? 1 : Integer.parseInt(info.get("BannerAdsCount"));
                    if ((info.get("BannerAdsWidth") == null) || info.get("BannerAdsWidth").isEmpty()) {
                        expressViewWidth = -1;
                    } else {
                        expressViewWidth = (int) (Integer.parseInt(info.get("BannerAdsWidth")) / density + 0.5f);
                    }
                    if ((info.get("BannerAdsHeight") == null) || info.get("BannerAdsHeight").isEmpty()) {
                        expressViewHeight = -2;
                    } else {
                        expressViewHeight = (int) (Integer.parseInt(info.get("BannerAdsHeight")) / density + 0.5f);
                    }
                    int IntervalTime = ((info.get("BannerAdsIntervalTime") == null) || info.get("BannerAdsIntervalTime").isEmpty()) ? 30 : Integer.parseInt(info.get("BannerAdsIntervalTime"));

                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(codeId)
                            .setSupportDeepLink(true)
                            .setAdCount(Count)
                            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                            .setImageAcceptedSize((int) expressViewWidth, (int) expressViewHeight)
                            .build();

                    mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            adsResult(9, message);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            if (ads == null || ads.size() == 0) {
                                return;
                            }
                            mTTNativeExpressAd = ads.get(0);
                            mTTNativeExpressAd.setSlideIntervalTime(IntervalTime * 1000);
                            mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    adsResult(8, "");
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    adsResult(2, "");
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    adsResult(9, msg);
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    float density = mActivity.getResources().getDisplayMetrics().density;
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * density + 0.5f), (int) (height * density + 0.5f));

                                    if (mPosition == 0) {
                                        params.gravity = Gravity.CENTER;
                                    } else if (mPosition == 1) {
                                        params.gravity = Gravity.BOTTOM;
                                    } else if (mPosition == 2) {
                                        params.gravity = Gravity.TOP;
                                    }
                                    // Storing under the code id lets a later showAds type 2 with
                                    // the same BannerAdCode find this view; a previous entry for
                                    // that id is replaced.
                                    viewTable.put(codeId, view);
                                    // Preloaded banner stays hidden until showAds makes it visible
                                    view.setVisibility(View.GONE);
                                    mActivity.addContentView(view, params);
                                    // Preload completion reports 13, where a banner shown by
                                    // showAds reports 10.
                                    adsResult(13, "");
                                }
                            });
                            mTTNativeExpressAd.render();
                        }
                    });
                }
            }
        });
    }

    /**
     * Called on load from the type 7 branch and from showRewardVideoAd. It does nothing until a
     * reward ad has loaded without a later load error.
     */
    private void showRewardAd() {
        if (mttRewardVideoAd != null && isLoadRewardVideoAd) {
            mttRewardVideoAd.showRewardVideoAd(mActivity);
        }
    }

    /**
     * Public entry that shows the stored reward ad again on the main thread; it loads nothing.
     */
    public void showRewardVideoAd() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showRewardAd();
            }
        });
    }

    @Override
    public void hideAds() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Hides every stored banner by setting it GONE rather than removing it, so entries
                // stay in viewTable and showAds can make them visible again. Views without a
                // parent are skipped.
                if (!viewTable.isEmpty()) {
                    for (String codeId : viewTable.keySet()) {
                        View mAdView = viewTable.get(codeId);

                        if (mAdView != null && mAdView.getParent() != null) {
                            mAdView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void hideAds(final String codeId) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Hides only the view stored under codeId; an unknown id or a detached view is
                // ignored.
                View mAdView = viewTable.get(codeId);

                if (mAdView == null || mAdView.getParent() == null) {
                    return;
                }
                mAdView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String getPluginVersion() {
        return "3.1.0.3";
    }

    /**
     * Returns true early, without calling callback, when already initialized. Otherwise it reads
     * AdsAppId from devInfo, initializes the SDK, registers the lifecycle listener and calls
     * callback.onSuccessed(0, "") synchronously before returning true. Exceptions from the SDK
     * calls are not caught here.
     */
    public boolean initSDK(final Activity activity, Hashtable<String, String> devInfo,
                               final Object adsInstance, final ILoginCallback callback) {
        logD("start init SDK ");

        if (mInited) {
            return true;
        }

        mActivity = activity;
        mAppId = devInfo.get("AdsAppId");

        PackageManager pm =  activity.getPackageManager();
        String appName;
        try {
            // The app label is fetched for TTAdConfig.appName; any Throwable falls back to the
            // fixed name "Xsdk Ad".
            appName = String.valueOf(pm.getApplicationLabel(activity.getApplicationInfo()));
        } catch (Throwable e) {
            appName = "Xsdk Ad";
        }

        TTAdSdk.init(mActivity, new TTAdConfig.Builder()
                .appId(mAppId)
                .appName(appName)
                .useTextureView(true)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(true)
                .build());

        mTTAdManager = TTAdSdk.getAdManager();
        // Built from the application context. All load calls in showAds and preloadAds go through
        // this instance.
        mTTAdNative = mTTAdManager.createAdNative(mActivity.getApplicationContext());
        // Registered only on the first successful init, since later calls return before reaching
        // this point.
        setPluginListener();

        logD("init SDK finish");
        // Set before the callback, so any method the callback reaches already sees the SDK as
        // ready.
        mInited = true;
        callback.onSuccessed(0, "");
        return true;
    }

    private void setPluginListener() {
        logD("setPluginListener");

        // Only onDestroy does work, tearing down ads through destroyAds; the other lifecycle hooks
        // are empty.
        PluginWrapper.addListener(new PluginListener() {
            @Override
            public void onStop() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onDestroy() {
                destroyAds();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }
        });
    }

    @Override
    public void destroyAds() {
        // Destroys the latest express ad, then detaches every stored view and empties viewTable,
        // so showAds must load banners again afterwards. Unlike the hide methods, this runs
        // directly without posting to the main thread.
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
            mTTNativeExpressAd = null;
        }
        if (!viewTable.isEmpty()) {
            for (String codeId : viewTable.keySet()) {
                View mAdView = viewTable.get(codeId);
                ViewGroup adsParent;

                // The parent is cast to ViewGroup to call removeView. Views that were never
                // attached are skipped here but still dropped by clear.
                if (mAdView != null && (adsParent = (ViewGroup) mAdView.getParent()) != null) {
                    adsParent.removeView(mAdView);
                }
            }
            viewTable.clear();
        }
    }

    @Override
    public String getSDKVersion() {
        return "0.0.0.1";
    }

    @Override
    public String getPluginName() {
        return "Chuanshanjia";
    }

    @Override
    public boolean isSupportFunction(String name) {
        // getMethods lists public methods, including inherited ones, so names such as
        // showRewardVideoAd, initSDK or toString all return true. Only the name is compared, not
        // the parameters.
        Method[] methods = AdsAdapter.class.getMethods();
        for (Method m : methods) {
            if (m.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDebugMode(boolean debug) {
        this.mDebugMode = debug;
    }

    protected static void logE(String msg, Exception e) {
        PluginHelper.logE(LOG_TAG, msg, e);
    }

    protected static void logD(String msg) {
        PluginHelper.logD(LOG_TAG, msg);
    }

    /**
     * Logs the code and message, then reports the code to AdsWrapper with mInstance as source and
     * an empty string, so the message appears only in the log.
     */
    private void adsResult(int code, String msg) {
        logD("adsResult: " + code + " msg : " + msg);
        AdsWrapper.onAdsResult(mInstance, code, "");
    }
}
