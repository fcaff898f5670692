/*
 * Robolectric tests of the launch flow through SplashActivity. They cover the privacy answer,
 * UMeng setup through InitManager, choosing a gdt or tt splash from a JSON config, and when the
 * main entry activity starts. The host helpers load, call, idle, answerPrivacy and events come
 * from AirHostExample. Assertions sit between idle calls so state can be checked before and after
 * each wait. Each test begins from reset, which clears the static instances, SDK state and consent
 * flag that an earlier test or the app's own start would leave set.
 */
package com.galralix.ane.entry;

import static com.galralix.ane.AirHostExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.tt.TTAdExtension;
import com.galralix.ane.umeng.InitManager;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    /**
     * Both splash classes have the same simple name, so they are named in full; GDT and TT choose
     * which one start() drives.
     */
    private static final Class<?> GDT = com.galralix.ane.gdt.MySplashAD.class, TT = com.galralix.ane.tt.MySplashAD.class;
    /**
     * A config whose ads list is empty, so no platform can be chosen.
     */
    private static final String NONE = "{'ads':[]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity air;

    @Before
    public void reset() throws Exception {
        // Each splash class and InitManager keep a static instance; clearing it lets the next init
        // act as a first call, which initKeepsOnlyItsFirstConfig depends on.
        for (Class<?> c : new Class<?>[] {GDT, TT, InitManager.class}) {
            setStatic(c, "instance", null);
        }
        // Both SDKs are reset with a null config, so isInitialized and getConfig reflect only what
        // the test triggers.
        GDTADManager.getInstance().initWith(app, null);
        TTAdSdk.init(app, null);
        // The app's own start already set UMeng up with the same key: undo it to see InitManager's.
        UMConfigure.isInit = false;
        UMConfigure.sAppkey = UMConfigure.sChannel = null;
        setStatic(UMConfigure.class, "preInitComplete", false);
        AirEntryExtension.isPrivacyAccepted = false;
        GDTExtension.context = null;
        TTAdExtension.context = null;
        ShadowLog.clear();
        events.clear();
        // A plain activity acts as the host that load attaches extensions to and that start passes
        // to init.
        air = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static FrameLayout container(Activity a) {
        // The first child of the content frame is the splash layout's root; a splash ad view is
        // expected to be added inside it.
        return (FrameLayout) ((FrameLayout) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> codes() {
        // Keeps the text before the first space, the event code, e.g. "onSplashShow
        // gdt:onSplashShow" gives "onSplashShow".
        return events.stream().map(e -> e.split(" ")[0]).collect(Collectors.toList());
    }

    /** The class of the next activity started, or null. */
    private String started() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private void assertMainStartedOnce(Activity splash) {
        assertTrue(splash.isFinishing());
        assertEquals("com.galralix.ane.AppEntry", started());
        // A second null proves that the main activity was started exactly once.
        assertNull(started());
    }

    private static SplashActivity build() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** First launch, consent accepted, with gdt and tt given their own config first. */
    private static SplashActivity launch(String gdt, String tt) throws Exception {
        SplashActivity a = build();
        com.galralix.ane.gdt.MySplashAD.init(a, new JSONObject(gdt));
        com.galralix.ane.tt.MySplashAD.init(a, new JSONObject(tt));
        answerPrivacy(true);
        return a;
    }

    /** A config on this channel, testModel a:0 b:1, with these ads entries. */
    private static String cfg(String channel, String... ads) {
        return "{'channel':'" + channel + "','testModel':{'a':0,'b':1},'ads':[" + String.join(",", ads) + "]}";
    }

    private static String ad(String platform, int state) {
        return "{'platform':'" + platform + "','state':" + state + ",'appId':'1','splash':'2'}";
    }

    /** Runs a fresh splash class's init with each config in turn and show: "sdk splash", '-' for none. */
    private String start(Class<?> cls, String... configs) throws Exception {
        // start resets on every call, so each config list in a single test sees fresh static
        // state.
        reset();
        for (String c : configs) {
            cls.getMethod("init", Activity.class, JSONObject.class).invoke(null, air, new JSONObject(c));
        }
        FrameLayout box = new FrameLayout(air);
        cls.getMethod("show", FrameLayout.class).invoke(null, box);
        idle(100);
        // The first word shows whether the platform SDK came up; the second shows whether a splash
        // view was placed in the box.
        boolean sdk = cls == GDT ? GDTADManager.getInstance().isInitialized() : TTAdSdk.isInitSuccess();
        return (sdk ? "sdk " : "- ") + (box.getChildCount() > 0 ? "splash" : "-");
    }

    @Test
    public void firstLaunchStartsUmengAndGdtSplashThenMain() throws Exception {
        load(new GDTExtension(), air);
        SplashActivity a = build();
        answerPrivacy(true);
        idle(4000);
        // No config is passed to init here, so the key and channel come from the app's own startup
        // path.
        assertEquals("5fb7b5010ce41baf7300a904", UMConfigure.sAppkey);
        assertEquals("official", UMConfigure.sChannel);
        assertEquals(1, container(a).getChildCount());
        assertEquals(Arrays.asList("onSplashReceive", "onSplashShow", "onSplashExposure"), codes());
        assertFalse(a.isFinishing());
        assertNull(started());
        // Main starts only after onSplashDismiss, not after the earlier wait alone.
        idle(1500);
        assertEquals("onSplashDismiss", codes().get(3));
        assertMainStartedOnce(a);
    }

    @Test
    public void ttSplashShowsThenItsEndStartsMain() throws Exception {
        load(new TTAdExtension(), air);
        // Channel b maps to 1 in testModel, which lets a splash run, and tt is the first entry, so
        // tt is chosen; the same config goes to both classes.
        String tt = cfg("b", ad("tt", 1), ad("gdt", 1));
        SplashActivity a = launch(tt, tt);
        idle(2000);
        assertEquals(1, container(a).getChildCount());
        assertEquals(Arrays.asList("onSplashReceive", "onSplashShow"), codes());
        assertFalse(a.isFinishing());
        idle(1500);
        assertEquals("onSplashDismiss", codes().get(2));
        assertMainStartedOnce(a);
    }

    @Test
    public void refusalStartsNothingAndAcceptanceIsKeptAsIsAcceptPrivacySays() throws Exception {
        FREContext entry = load(new AirEntryExtension(), air);
        SplashActivity a = build();
        answerPrivacy(false);
        idle(2000);
        assertEquals(0, container(a).getChildCount());
        // A refusal must leave gdt, tt and UMeng all uninitialised and write no UMGameAgent log.
        assertFalse(GDTADManager.getInstance().isInitialized());
        assertNull(TTAdSdk.getConfig());
        assertNull(UMConfigure.sAppkey);
        assertTrue(ShadowLog.getLogsForTag("UMGameAgent").isEmpty());
        assertMainStartedOnce(a);
        assertFalse(call(entry, "isAcceptPrivacy").getAsBool());

        build();
        answerPrivacy(true);
        idle(10);
        assertTrue(call(entry, "isAcceptPrivacy").getAsBool());
        // After an acceptance, a new launch opens no new dialog even with isPrivacyAccepted
        // cleared, so the answer is kept elsewhere, and isAcceptPrivacy still reports true.
        Dialog asked = ShadowDialog.getLatestDialog();
        AirEntryExtension.isPrivacyAccepted = false;
        build();
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(call(entry, "isAcceptPrivacy").getAsBool());
    }

    @Test
    public void splashIdsFollowTestModelFirstEntryAndEarlierSplash() throws Exception {
        for (Class<?> cls : new Class<?>[] {GDT, TT}) {
            String p = cls == GDT ? "gdt" : "tt", q = cls == GDT ? "tt" : "gdt";
            // With channel b and the platform's own entry first at state 1, the SDK starts and the
            // splash shows.
            assertEquals(p, "sdk splash", start(cls, cfg("b", ad(p, 1))));
            // Channel a maps to 0 in testModel, so nothing starts.
            assertEquals(p, "- -", start(cls, cfg("a", ad(p, 1))));
            // The first entry of the platform, at state 0, wins over a later enabled one.
            assertEquals(p, "- -", start(cls, cfg("b", ad(p, 0), ad(p, 1))));
            // Another platform's enabled entry first still lets this SDK start but blocks its
            // splash.
            assertEquals(p, "sdk -", start(cls, cfg("b", ad(q, 1), ad(p, 1))));
            // A disabled entry of the other platform is skipped.
            assertEquals(p, "sdk splash", start(cls, cfg("b", ad(q, 0), ad(p, 1))));
        }
    }

    @Test
    public void initKeepsOnlyItsFirstConfig() throws Exception {
        // The first config, which has no ads, is kept; the valid one that follows is ignored.
        assertEquals("- -", start(GDT, NONE, cfg("b", ad("gdt", 1))));
        assertEquals("- -", start(TT, NONE, cfg("b", ad("tt", 1))));
        // An empty first config means the later key and channel are never applied to UMeng.
        InitManager.init(air, new JSONObject("{}"));
        InitManager.init(air, new JSONObject("{'umengkey':'k','channel':'c'}"));
        assertNull(UMConfigure.sAppkey);
        assertTrue(ShadowLog.getLogsForTag("UMGameAgent").isEmpty());
    }

    @Test
    public void failedSplashStillGoesOnAfterItsTimeout() throws Exception {
        load(new GDTExtension(), air);
        // An empty splash id makes the gdt load fail with onSplashFailedReceive.
        SplashActivity a = launch("{'ads':[{'platform':'gdt','state':1,'appId':'1','splash':''}]}", NONE);
        idle(6500);
        assertEquals(Arrays.asList("onSplashFailedReceive"), codes());
        // Even after the failure, the activity waits out its own timeout: it is still open 6500
        // after launch and finished 1000 later.
        assertFalse(a.isFinishing());
        idle(1000);
        assertMainStartedOnce(a);
    }

    @Test
    public void withoutSplashItGoesOnSoonUnlessAnAdIsLoadingOrShowing() throws Exception {
        SplashActivity a = launch(NONE, NONE);
        idle(2000);
        assertMainStartedOnce(a);
        a = build();
        // Passing 0 keeps the splash open past the 2000 that was enough above.
        SplashActivity.setCanDismissSplash(0);
        idle(3000);
        assertFalse(a.isFinishing());
        // While an ad is marked as showing, allowing dismiss still starts nothing; the ad's end
        // must do it.
        SplashActivity.setIsSplashADShowing(1);
        SplashActivity.setCanDismissSplash(1);
        idle(3000);
        assertNull(started());
        a.finish(); // the ad's end (MySplashAD calls finish), then any later close
        a.finish();
        assertMainStartedOnce(a);
    }
}
