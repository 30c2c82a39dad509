/*
 * Runs the plug-in interactively. main passes its arguments to a Robolectric test through a system
 * property, and run() builds a HostActivity, installs the developer info and a result listener
 * that prints, creates the adapter, then executes one command per input line. After every command
 * it idles the main looper and lists the content frame's children with size, gravity and
 * visibility. At end of input it destroys the activity and lists the views once more, so whatever
 * the plug-in leaves behind is visible.
 */
package com.belsalix.xsdk.chuanshanjia;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belsalix.xsdk.AdsWrapper;
import com.belsalix.xsdk.PluginWrapper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Hashtable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example host, not a test: does the game framework's part for the plug-in under Robolectric.
 * Arguments are the developer info (key=value each); standard input gives one command a line.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    private static final String USAGE = "commands: show TYPE key=value ... | preload TYPE key=value ... | hide [CODEID]"
            + " | destroy | reward | tap N | about | supports NAME";

    /**
     * JUnitCore runs run() inside Robolectric's sandbox; the exit status is 0 only when it passed,
     * and failure traces go to stderr.
     */
    public static void main(String[] args) {
        // The run happens in Robolectric's sandbox, which sees system properties but not this class's fields.
        System.setProperty("example.devInfo", String.join(" ", args));
        // Robolectric's log, including the SDK's request lines, is printed to stdout among the
        // results.
        System.setProperty("robolectric.logging", "stdout");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(ExampleHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        // Words without '=' are dropped, so no arguments give empty developer info; a value cannot
        // hold a space, because the arguments were joined and then split on spaces.
        PluginWrapper.setDeveloperInfo(pairs(System.getProperty("example.devInfo", "").split(" "), 0));
        // Set before the adapter is built so that the init result its construction reports is
        // printed too.
        AdsWrapper.setListener((adapter, code, msg) -> System.out.println("result " + code + " " + msg));
        AdsAdapter adapter = new AdsAdapter(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // A blank line yields a single empty word and falls through to the usage text.
            String[] words = line.trim().split("\\s+");
            // Missing words, bad numbers and a tap index with no child (getChildAt gives null) all
            // throw RuntimeExceptions, which are caught below so the session goes on.
            try {
                switch (words[0]) {
                    case "show":
                        // Example: "show 2 BannerAdCode=b1 Position=2" asks for a banner at the
                        // top.
                        adapter.showAds(Integer.parseInt(words[1]), pairs(words, 2));
                        break;
                    case "preload":
                        adapter.preloadAds(Integer.parseInt(words[1]), pairs(words, 2));
                        break;
                    case "hide":
                        if (words.length > 1) {
                            adapter.hideAds(words[1]);
                        } else {
                            adapter.hideAds();
                        }
                        break;
                    case "destroy":
                        adapter.destroyAds();
                        break;
                    case "reward":
                        adapter.showRewardVideoAd();
                        break;
                    case "tap":
                        // Clicks the N-th child of content, as a user's tap on that ad would.
                        content.getChildAt(Integer.parseInt(words[1])).performClick();
                        break;
                    case "about":
                        System.out.println(adapter.getPluginName() + " " + adapter.getPluginVersion()
                                + " SDK " + adapter.getSDKVersion());
                        break;
                    case "supports":
                        System.out.println(words[1] + " " + adapter.isSupportFunction(words[1]));
                        break;
                    default:
                        System.out.println(USAGE);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e + "\n" + USAGE);
            }
            // Also runs after an error, so every input line is followed by a view listing.
            printViews(content);
        }
        // HostActivity's onDestroy reaches the plug-in, so the final listing shows which views
        // survive it.
        controller.pause().stop().destroy();
        printViews(content);
    }

    /**
     * Reads words from index from onward: "a=b=c" maps a to b=c, "a=" gives an empty value, and a
     * repeated key keeps its last value. A from equal to the length gives an empty table.
     */
    private static Hashtable<String, String> pairs(String[] words, int from) {
        Hashtable<String, String> pairs = new Hashtable<>();
        for (String word : Arrays.copyOfRange(words, from, words.length)) {
            String[] pair = word.split("=", 2);
            if (pair.length == 2) {
                pairs.put(pair[0], pair[1]);
            }
        }
        return pairs;
    }

    private static void printViews(ViewGroup content) {
        // Runs posted main-thread work first so the listing reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("views: " + content.getChildCount());
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Any gravity other than exactly TOP, BOTTOM or CENTER prints as none, and any state
            // other than VISIBLE prints as GONE.
            String gravity = params.gravity == Gravity.TOP ? "top" : params.gravity == Gravity.BOTTOM ? "bottom"
                    : params.gravity == Gravity.CENTER ? "center" : "none";
            // A top banner of 600x100 px prints "0 600x100 px top VISIBLE".
            System.out.println(i + " " + params.width + "x" + params.height + " px " + gravity + " "
                    + (view.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
        }
    }
}
