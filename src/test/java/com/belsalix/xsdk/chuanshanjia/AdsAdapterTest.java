/*
 * Drives AdsAdapter through the framework's entry points in a live Robolectric HostActivity and
 * checks three outputs: the result codes reported through AdsWrapper, the views added to the
 * content frame, and the requests the SDK logs. setUp installs AdsAppId=5001 and a listener that
 * records each code before it builds the adapter, whose construction already reports init's 0.
 * Tests read codes through results(), which runs the main looper first and then drains the list,
 * so most tests call it once up front to discard that 0.
 */
package com.belsalix.xsdk.chuanshanjia;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.PluginWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the plug-in, driven as the host drives them, with the ad SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAdapterTest {
    /**
     * Codes in the order they arrive; only results() empties it.
     */
    private final List<Integer> results = new ArrayList<>();
    private ActivityController<HostActivity> controller;
    private ViewGroup content;
    private AdsAdapter adapter;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        content = controller.get().findViewById(android.R.id.content);
        // Must come before the adapter is built, because its construction starts init with this
        // app id.
        PluginWrapper.setDeveloperInfo(info("AdsAppId=5001"));
        // Replaces the previous test's listener, since AdsWrapper holds just one.
        AdsWrapper.setListener((source, code, msg) -> results.add(code));
        adapter = new AdsAdapter(controller.get());
    }

    /**
     * Splits at the first '=' only, so "RewardName=" gives an empty value; an entry without '='
     * throws ArrayIndexOutOfBoundsException.
     */
    private static Hashtable<String, String> info(String... pairs) {
        Hashtable<String, String> info = new Hashtable<>();
        for (String pair : pairs) {
            String[] keyValue = pair.split("=", 2);
            info.put(keyValue[0], keyValue[1]);
        }
        return info;
    }

    /** The results reported since the last call, once the main looper has run. */
    private List<Integer> results() {
        // Without this, anything the adapter posted to the main thread, such as work started from
        // another thread, would not have reported yet.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> taken = new ArrayList<>(results);
        results.clear();
        return taken;
    }

    private boolean sdkLogged(String text) {
        return ShadowLog.getLogsForTag("TTAdSdk").stream().anyMatch(item -> item.msg.contains(text));
    }

    private FrameLayout.LayoutParams params(int index) {
        return (FrameLayout.LayoutParams) content.getChildAt(index).getLayoutParams();
    }

    private void showBanner(String... pairs) {
        adapter.showAds(2, info(pairs));
        results();
    }

    @Test
    public void initReportsZeroOnceWithAppIdAndActivityLabel() {
        assertEquals(List.of(0), results());
        assertTrue(sdkLogged("init appId=5001 appName=org.robolectric.default"));

        // Configuring again reports nothing: init happens once per adapter.
        adapter.configDeveloperInfo(info("AdsAppId=5001"));
        assertEquals(List.of(), results());
    }

    @Test
    public void rewardVideoPlaysWithDefaultRewardAndShowsAgain() {
        results();
        // The empty RewardName falls back to the reward Gold Coin x1, as the SDK log shows.
        adapter.showAds(7, info("RewardVideoAdCode=r1", "RewardName="));
        assertEquals(Arrays.asList(30, 35, 32), results());
        assertTrue(sdkLogged("reward=Gold Coin x1"));

        // Replays the ad that is already loaded and reports the same three codes.
        adapter.showRewardVideoAd();
        assertEquals(Arrays.asList(30, 35, 32), results());
    }

    @Test
    public void rewardLoadErrorReports33AndShowsNotEvenTheEarlierAd() {
        adapter.showAds(7, info("RewardVideoAdCode=r1"));
        results();

        // With no code id the load fails with 33 and also drops the earlier ad, so the replay
        // reports nothing.
        adapter.showAds(7, info());
        assertEquals(List.of(33), results());
        adapter.showRewardVideoAd();
        assertEquals(List.of(), results());
    }

    @Test
    public void fullScreenVideoPlaysAndLoadErrorReports43() {
        results();
        adapter.showAds(8, info("FullScreenVideoAdCode=f1"));
        // Each full-screen code is the reward video's code plus 10: 30, 35, 32 and 33 become 40,
        // 45, 42 and 43.
        assertEquals(Arrays.asList(40, 45, 42), results());

        adapter.showAds(8, info());
        assertEquals(List.of(43), results());
    }

    @Test
    public void bannerShowsIsTappedAndIsShownAgainWithoutNewLoad() {
        results();
        adapter.showAds(2, info("BannerAdCode=b1", "Position=2"));
        assertEquals(Arrays.asList(10, 2), results());
        assertEquals(1, content.getChildCount());
        assertEquals(Gravity.TOP, params(0).gravity);

        content.getChildAt(0).performClick();
        assertEquals(List.of(8), results());

        adapter.hideAds();
        // The hidden banner of the same code is reused: only 10 comes back, with no new child and
        // no second 2.
        adapter.showAds(2, info("BannerAdCode=b1"));
        assertEquals(List.of(10), results());
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void bannerGravityFollowsPosition() {
        // Child i is the i-th banner shown, so Position 0, 1, 2 and no Position map to CENTER,
        // BOTTOM, TOP and BOTTOM.
        showBanner("BannerAdCode=b0", "Position=0");
        showBanner("BannerAdCode=b1", "Position=1");
        showBanner("BannerAdCode=b2", "Position=2");
        showBanner("BannerAdCode=b3");

        assertEquals(Gravity.CENTER, params(0).gravity);
        assertEquals(Gravity.BOTTOM, params(1).gravity);
        assertEquals(Gravity.TOP, params(2).gravity);
        assertEquals(Gravity.BOTTOM, params(3).gravity);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerSizeGoesToTheSdkInDpAndBackInPx() {
        // xhdpi means density 2: 600x100 px is requested as 300x50 dp, and 300 * 2 by 50 * 2 gives
        // the view 600x100 px again.
        showBanner("BannerAdCode=b1", "BannerAdsWidth=600", "BannerAdsHeight=100");

        assertTrue(sdkLogged("express=300.0x50.0dp"));
        assertEquals(600, params(0).width);
        assertEquals(100, params(0).height);
    }

    @Test
    public void bannerLoadOrRenderFailureReports9() {
        results();
        // A zero width fails the render and adds no view; an empty code id fails the load; both
        // report 9.
        adapter.showAds(2, info("BannerAdCode=b1", "BannerAdsWidth=0"));
        assertEquals(List.of(9), results());
        assertEquals(0, content.getChildCount());

        adapter.showAds(2, info("BannerAdCode="));
        assertEquals(List.of(9), results());
    }

    @Test
    public void interactionAdShowsOverTheActivityAndReportsTapAndRenderFailure() {
        results();
        // Interaction ads report 20 when shown and 21 on a tap; a render failure and a load
        // failure both give 22.
        adapter.showAds(3, info("InteractionAdCode=i1"));
        assertEquals(List.of(20), results());
        assertEquals(Gravity.CENTER, params(0).gravity);

        content.getChildAt(0).performClick();
        assertEquals(List.of(21), results());

        adapter.showAds(3, info("InteractionAdCode=i2", "InteractionAdsWidth=0"));
        assertEquals(List.of(22), results());

        adapter.showAds(3, info("InteractionAdCode="));
        assertEquals(List.of(22), results());
    }

    @Test
    public void preloadedBannerStaysHiddenUntilShown() throws InterruptedException {
        results();
        adapter.preloadAds(2, info("BannerAdCode=p1"));
        assertEquals(List.of(13), results());
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());

        // The show reuses the preloaded view of the same code, makes it visible, and reports 10
        // and 2 as a fresh banner does.
        adapter.showAds(2, info("BannerAdCode=p1"));
        assertEquals(Arrays.asList(10, 2), results());
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());

        // A preload from a worker thread still adds a second child; results() idles the main
        // looper so anything the adapter posted there is done before the count.
        Thread worker = new Thread(() -> adapter.preloadAds(2, info("BannerAdCode=p2")));
        worker.start();
        worker.join();
        assertEquals(List.of(13), results());
        assertEquals(2, content.getChildCount());

        // An empty code id fails a preload with the banner failure code 9.
        adapter.preloadAds(2, info("BannerAdCode="));
        assertEquals(List.of(9), results());
    }

    @Test
    public void hideAdsHidesOneCodeOrAll() {
        showBanner("BannerAdCode=b1");
        showBanner("BannerAdCode=b2");

        // Child 0 is b1's banner and child 1 is b2's; results() idles the looper before visibility
        // is read.
        adapter.hideAds("b1");
        results();
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());

        adapter.hideAds();
        results();
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
    }

    @Test
    public void destroyAdsRemovesViewsAndTheNextShowLoadsAnew() {
        showBanner("BannerAdCode=b1");
        // Removal is immediate: the count is checked without idling the looper.
        adapter.destroyAds();
        assertEquals(0, content.getChildCount());

        adapter.showAds(2, info("BannerAdCode=b1"));
        // The view for this code was removed by destroyAds, so this show loads anew and reports 2
        // again.
        assertEquals(Arrays.asList(10, 2), results());
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void activityDestroyRemovesTheViews() {
        showBanner("BannerAdCode=b1");
        // Destroy reaches the adapter through HostActivity and PluginWrapper.onDestroy, and the
        // adapter's views are removed.
        controller.pause().stop().destroy();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void aboutNamesTheVersionsAndSupportedFunctions() {
        assertEquals("Chuanshanjia", adapter.getPluginName());
        assertEquals("3.1.0.3", adapter.getPluginVersion());
        assertEquals("0.0.0.1", adapter.getSDKVersion());
        assertTrue(adapter.isSupportFunction("showAds"));
        assertFalse(adapter.isSupportFunction("noSuchFunction"));
    }
}
