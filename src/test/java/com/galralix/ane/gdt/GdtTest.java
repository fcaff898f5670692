/*
 * Robolectric tests of the gdt extension, driven through its ActionScript-facing function names.
 * They cover initGdt storing six unit ids, a cache, ready and show cycle for each of five ad
 * kinds, failures on empty ids, dropped events after dispose, and the splash activity with its
 * timeout. Each test loads a fresh GDTExtension on a new activity and clears the shared events
 * list, whose entries are "code level" strings.
 */
package com.galralix.ane.gdt;

import static com.galralix.ane.AirHostExample.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.adobe.fre.FREContext;
import com.qq.e.comm.managers.GDTADManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GdtTest {

    /**
     * Each kind is also a function suffix used with gdtCache, gdtIs…Ready and gdtShow; its order
     * matches the fails array in the empty-id test.
     */
    private static final String[] KINDS = {"Interstitial", "FullScreenVideo", "ExpressFullScreenVideo",
        "RewardedVideo", "ExpressRewardedVideo"};
    private FREContext gdt;

    @Before
    public void setUp() {
        events.clear();
        // The SDK manager is reset with no context, so any initialisation seen in a test comes
        // from initGdt.
        GDTADManager.getInstance().initWith(null, null);
        gdt = load(new GDTExtension(), Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void init(String appId, String... ids) throws Exception {
        // initGdt takes the app id, then six ids in the order splash, express rewarded, rewarded,
        // express full-screen, full-screen, interstitial, which the getter check below confirms.
        call(gdt, "initGdt", appId, ids[0], ids[1], ids[2], ids[3], ids[4], ids[5]);
    }

    private boolean ready(String kind) throws Exception {
        return call(gdt, "gdtIs" + kind + "Ready").getAsBool();
    }

    /** "onX" + each suffix, with the empty level these events carry. */
    private static List<String> sent(String prefix, String suffixes) {
        List<String> list = new ArrayList<>();
        // E.g. sent("onFullVideo", "Show Closed") gives ["onFullVideoShow ", "onFullVideoClosed
        // "]; the trailing space stands for the empty level.
        for (String s : suffixes.split(" ")) list.add(prefix + s + " ");
        return list;
    }

    /** Cache → receive + ready; show → the shown events, then not ready. */
    private void cacheAndShow(String kind, String prefix, String shown) throws Exception {
        init("1110000001", "sp", "er", "rv", "ef", "fs", "in");
        call(gdt, "gdtCache" + kind);
        idle(100);
        // Both Receive and Cached arrive within a short idle, and only after them does the kind
        // read ready.
        assertEquals(sent(prefix, "Receive Cached"), events);
        assertTrue(ready(kind));
        events.clear();
        call(gdt, "gdtShow" + kind);
        idle(4000);
        assertEquals(sent(prefix, shown), events);
        // Showing clears the ready flag, so a second show needs a new cache call first.
        assertFalse(ready(kind));
    }

    @Test
    public void initGdtStoresIdsInOrderAndInitialisesSdkOnlyWithAppId() throws Exception {
        init("1110000001", "sp", "er", "rv", "ef", "fs", "in");
        GDTExtensionContext ctx = GDTExtension.context;
        assertEquals(asList("sp", "er", "rv", "ef", "fs", "in"), asList(ctx.getSplashId(), ctx.getExpRadId(),
            ctx.getRadId(), ctx.getExpFadId(), ctx.getFadId(), ctx.getIadId()));
        assertTrue(GDTADManager.getInstance().isInitialized());
        // Without an app id the ids are replaced but the SDK is left as it was.
        init(null, "sp2", "er", "rv", "ef", "fs", "in");
        assertEquals("sp2", ctx.getSplashId());
        assertTrue(GDTADManager.getInstance().isInitialized());
    }

    @Test
    public void showSplashRunsGdtSplashActivityThenCloses() throws Exception {
        call(gdt, "gdtShowSplash");  // no splash id yet: nothing starts
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        init("1110000001", "sp", "er", "rv", "ef", "fs", "in");
        call(gdt, "gdtShowSplash");
        Activity splash = launchStarted();
        assertTrue(splash instanceof SplashActivity);
        // The splash id reaches SplashActivity through the gdtSplashId extra.
        assertEquals("sp", splash.getIntent().getStringExtra("gdtSplashId"));
        assertEquals(asList("onSplashReceive gdt:onSplashReceive", "onSplashShow gdt:onSplashShow",
            "onSplashExposure gdt:onSplashExposure"), events);
        assertFalse(splash.isFinishing());
        idle(5000);
        // Dismiss arrives within the 5000 wait, and the activity is then finishing.
        assertEquals("onSplashDismiss gdt:onSplashDismiss", events.get(3));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitial() throws Exception {
        cacheAndShow("Interstitial", "onInterstitial", "Show Exposure Dismiss");
    }

    @Test
    public void fullScreenVideo() throws Exception {
        cacheAndShow("FullScreenVideo", "onFullVideo", "Show Exposure Closed");
    }

    @Test
    public void expressFullScreenVideo() throws Exception {
        cacheAndShow("ExpressFullScreenVideo", "onExpressFullVideo", "Show Exposure Complete Closed");
    }

    @Test
    public void rewardedVideo() throws Exception {
        cacheAndShow("RewardedVideo", "onRewardVideo", "Show Exposure Complete Rewarded Closed");
    }

    @Test
    public void expressRewardedVideo() throws Exception {
        cacheAndShow("ExpressRewardedVideo", "onExpressRewardVideo", "Show Exposure Complete Rewarded Closed");
    }

    @Test
    public void loadWithEmptyUnitIdSendsFailureJsonAndStaysNotReady() throws Exception {
        // Every id is empty, so each cache call must fail with a JSON level carrying code 5004,
        // and each kind stays not ready.
        init("1110000001", "", "", "", "", "", "");
        String[] fails = {"onInterstitialFailedReceive", "onFullVideoLoadFail", "onExpressFullVideoLoadFail",
            "onRewardVideoLoadFail", "onExpressRewardVideoLoadFail"};
        for (int i = 0; i < KINDS.length; i++) {
            events.clear();
            call(gdt, "gdtCache" + KINDS[i]);
            idle(100);
            assertEquals(1, events.size());
            // A limit of 2 keeps the JSON level whole even though it contains spaces.
            String[] event = events.get(0).split(" ", 2);
            assertEquals(fails[i], event[0]);
            JSONObject json = new JSONObject(event[1]);
            assertEquals(5004, json.getInt("code"));
            assertEquals("no ad: empty posId", json.getString("msg"));
            assertFalse(ready(KINDS[i]));
        }
    }

    @Test
    public void eventsAfterDisposeAreDropped() throws Exception {
        init("1110000001", "sp", "er", "rv", "ef", "fs", "in");
        for (String kind : KINDS) call(gdt, "gdtCache" + kind);
        // Dispose runs before any queued load answer, so none of them may reach events.
        gdt.dispose();
        idle(100);  // every load answers now, to a disposed context
        assertEquals(asList(), events);
    }

    @Test
    public void splashActivityClosesAfterTimeoutWhenNoAdArrives() throws Exception {
        init("1110000001", "sp", "er", "rv", "ef", "fs", "in");
        call(gdt, "gdtShowSplash");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
            shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().get();
        // The SDK stays silent: drop the answers it has queued, keep the activity's own timer.
        Set<Handler> sdk = new HashSet<>();
        // Walks the main looper's pending messages through the private mMessages and next chain,
        // collecting the handler of every callback whose class is in the com.qq.e package.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
             m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("com.qq.e.")) {
                sdk.add(m.getTarget());
            }
        }
        // If no SDK message were found, the timeout below would not be isolated from an SDK
        // answer.
        assertFalse(sdk.isEmpty());
        // Clearing those handlers leaves only the activity's own timer in the queue.
        sdk.forEach(h -> h.removeCallbacksAndMessages(null));
        // The activity is still open at 6900 and finishing at 7000, which pins the timeout between
        // the two.
        idle(6900);
        assertFalse(splash.isFinishing());
        idle(100);
        assertTrue(splash.isFinishing());
        // A timeout with no ad sends no event.
        assertEquals(asList(), events);
    }
}
