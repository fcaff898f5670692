/*
 * Runs the app's Android side under Robolectric the way an AIR host would. It takes the launch
 * screen through privacy consent, then loads each extension's context against one Activity and
 * calls its functions by their ActionScript names. Simulated time moves only when idle advances
 * the main looper, so each call that starts a load or a show is followed by an idle before its
 * outcome is read. The sink that load installs appends every status event to the one static list
 * and prints it.
 */
package com.galralix.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.galralix.ane.entry.AirEntryExtension;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.tt.TTAdExtension;
import com.galralix.ane.umeng.UMengExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the AIR runtime's part under Robolectric. It launches the app from its launcher
 * activity, then creates each extension's context, calls its functions by name with arguments and
 * prints every status event that comes back as "code level". The static helpers are the host's
 * side that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

    /** Every status event as "code level", in order. */
    public static final List<String> events = new ArrayList<>();

    /** Loads an extension and hands its context the Activity and the event sink. */
    public static FREContext load(FREExtension extension, Activity activity) {
        // The extension is initialised before its context is created, and every load passes the
        // same empty context type.
        extension.initialize();
        FREContext context = extension.createContext("");
        // Each context gets its own lambda, but all of them append to the shared static events
        // list. That list is never cleared, so events from extensions loaded earlier stay in it.
        context.setHost(activity, (code, level) -> {
            events.add(code + " " + level);
            System.out.println(code + " " + level);
        });
        return context;
    }

    /** Calls a function by its ActionScript name; args are String, Integer, Double, Boolean or null. */
    public static FREObject call(FREContext context, String name, Object... args) throws Exception {
        // The array matches args in length. A null element, or one of any type other than the four
        // listed (a Long or a Float, say), becomes a null FREObject. For example, call(umeng,
        // "umengOnEvent", "open_shop", null) passes a String object followed by null.
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            objects[i] = a instanceof String ? FREObject.newObject((String) a)
                : a instanceof Integer ? FREObject.newObject((Integer) a)
                : a instanceof Double ? FREObject.newObject((Double) a)
                : a instanceof Boolean ? FREObject.newObject((Boolean) a) : null;
        }
        // getFunctions is asked again on every call. If its map has no entry for name, get returns
        // null and this line throws NullPointerException. The result is whatever the function
        // returns and may itself be null.
        return context.getFunctions().get(name).call(context, objects);
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long ms) {
        // Runs each main-looper task that falls due within ms of simulated time. Delayed posts,
        // such as SplashActivity's dismiss check, run only inside a call like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Does the system's part for an activity the app started: creates and shows it. */
    public static Activity launchStarted() throws Exception {
        // getNextStartedActivity removes the oldest recorded start, so each call consumes one
        // intent. With none left it returns null and the next line throws.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started component is not an Activity. setup
        // then takes the activity through create, start and resume, so its onCreate runs.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Answers the launch screen's privacy dialog. */
    public static void answerPrivacy(boolean accept) {
        ((AlertDialog) ShadowDialog.getLatestDialog())
            .getButton(accept ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to standard out, so SDK logs appear among the printed
        // events.
        ShadowLog.stream = System.out;
        System.out.println("== launch: entry SplashActivity, privacy accepted, SDKs from config.json");
        // In a fresh sandbox no answer is stored yet, so onCreate shows the privacy dialog instead
        // of starting the SDKs at once.
        Robolectric.buildActivity(com.galralix.ane.entry.SplashActivity.class).setup();
        // The positive click stores true, sets isPrivacyAccepted and calls startSdks, which posts
        // the dismiss check.
        answerPrivacy(true);
        // The check first runs after the timeout a starter set, or after 1000 ms. While dismissal
        // is held back it rechecks every 500 ms, and 8000 ms leaves room for several rounds before
        // finish records the AppEntry start.
        idle(8000);
        // Reads the next recorded start only to print its class name; that activity is never
        // built.
        Intent main = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("main activity started: " + main.getComponent().getClassName());
        // Every context below gets this plain Activity, which is separate from the launch screen.
        Activity air = Robolectric.buildActivity(Activity.class).setup().get();

        System.out.println("== entry");
        FREContext entry = load(new AirEntryExtension(), air);
        // A null result would make getAsBool throw here.
        System.out.println("isAcceptPrivacy -> " + call(entry, "isAcceptPrivacy").getAsBool());

        System.out.println("== umeng");
        FREContext umeng = load(new UMengExtension(), air);
        call(umeng, "umengSetKeys", "5f8e1a2b3c4d5e6f7a8b9c0d", "official");
        call(umeng, "umengOnPageStart", "lobby");
        call(umeng, "umengOnPageEnd", "lobby");
        call(umeng, "umengStartLevel", "level-1");
        call(umeng, "umengFinishLevel", "level-1");
        call(umeng, "umengFailLevel", "level-2");
        call(umeng, "umengOnEvent", "buy", "sword");
        // The trailing null reaches the function as a null element of the argument array.
        call(umeng, "umengOnEvent", "open_shop", null);
        call(umeng, "umengPushEventMap", "item", "sword");
        call(umeng, "umengPushEventMap", "price", "100");
        call(umeng, "umengOnEventString", "buy_item");
        call(umeng, "umengPushEventMap", "item", "shield");
        call(umeng, "umengOnEventObject", "buy_item_object");
        call(umeng, "umengPushEventMap", "coins", "100");
        // 100 is boxed as an Integer, so it goes through call's Integer branch.
        call(umeng, "umengOnEventValue", "spend", 100);
        call(umeng, "umengOnResume");
        call(umeng, "umengOnPause");

        System.out.println("== gdt");
        FREContext gdt = load(new GDTExtension(), air);
        // InitFunction treats the first string as the SDK app id. It passes the other six, in
        // order, to setKeys as unit ids.
        call(gdt, "initGdt", "1110000001", "4000000000000001", "5000000000000002", "5000000000000003",
            "6000000000000004", "6000000000000005", "7000000000000006");
        call(gdt, "gdtShowSplash");
        // Builds whichever activity the splash call started, so its onCreate runs before 6000 ms
        // of looper time passes.
        launchStarted();
        idle(6000);
        for (String kind : new String[] {"Interstitial", "FullScreenVideo", "ExpressFullScreenVideo",
            "RewardedVideo", "ExpressRewardedVideo"}) {
            // Each name is built from the kind. For example, "Interstitial" gives
            // gdtCacheInterstitial, gdtIsInterstitialReady and gdtShowInterstitial.
            call(gdt, "gdtCache" + kind);
            // The 100 ms let a load callback run and set the ready flag that the next line prints;
            // a failed load leaves the flag false.
            idle(100);
            System.out.println("gdtIs" + kind + "Ready -> " + call(gdt, "gdtIs" + kind + "Ready").getAsBool());
            call(gdt, "gdtShow" + kind);
            // The 4000 ms let the shown ad's callbacks run before the next kind starts loading.
            idle(4000);
        }

        System.out.println("== tt");
        FREContext tt = load(new TTAdExtension(), air);
        call(tt, "initTT", "AIR Game", "5100001", "887000001", "945000002", "946000003", "947000004", "948000005");
        // true goes through the Boolean branch and both sizes through the Double branch.
        call(tt, "TTShowSplash", true, 1080.0, 1920.0);
        launchStarted();
        idle(4000);
        call(tt, "TTShowBanner", 600, 600, 90, 0, 0, 5);
        idle(100);
        call(tt, "TTCloseBanner");
        // Runs the same cache, query and show cycle as the gdt loop with TT names, e.g.
        // TTCacheRewardVideo, TTIsRewardVideoReady, TTShowRewardVideo.
        for (String kind : new String[] {"Interstitial", "RewardVideo", "FullVideo"}) {
            call(tt, "TTCache" + kind);
            idle(100);
            System.out.println("TTIs" + kind + "Ready -> " + call(tt, "TTIs" + kind + "Ready").getAsBool());
            call(tt, "TTShow" + kind);
            idle(4000);
        }
    }
}
