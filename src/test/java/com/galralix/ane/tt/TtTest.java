package com.galralix.ane.tt;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT;
import static com.galralix.ane.AirHostExample.call;
import static com.galralix.ane.AirHostExample.events;
import static com.galralix.ane.AirHostExample.idle;
import static com.galralix.ane.AirHostExample.launchStarted;
import static com.galralix.ane.AirHostExample.load;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galralix.ane.tt.dialog.DislikeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TtTest {
    private Activity air;
    private FREContext tt;

    @Before
    public void setUp() throws Exception {
        // Clearing TTAdSdk's static config by reflection means getConfig reflects only the initTT
        // of the test now running, not one left from an earlier test.
        Field config = TTAdSdk.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
        air = Robolectric.buildActivity(Activity.class).setup().get();
        // events is cleared after load, so the lists compared below hold only what the test's own
        // calls produce.
        tt = load(new TTAdExtension(), air);
        events.clear();
    }

    /** initTT with app name and id, then splash, banner, full video, interstitial, reward video. */
    private void init(String... ids) throws Exception {
        // With no ids given, each ad kind gets its own name, so the first test can see each id
        // land in the getter that reads it; the argument order is splash, banner, full, inter,
        // reward.
        if (ids.length == 0) ids = new String[] {"splash", "banner", "full", "inter", "reward"};
        call(tt, "initTT", "AIR Game", "5100001", ids[0], ids[1], ids[2], ids[3], ids[4]);
    }

    private static List<String> codes() {
        // Each event is stored as code then level, joined by a space, as the empty-id test shows;
        // only the code before the first space is kept.
        return events.stream().map(e -> e.split(" ")[0]).collect(Collectors.toList());
    }

    @Test
    public void initTT_storesIdsWhereTheyAreRead_initsSdk_addsBannerContainer() throws Exception {
        init();
        TTAdContext c = TTAdExtension.context;
        assertEquals(asList("splash", "banner", "inter", "reward", "full"), asList(c.getSplashId(),
            c.getBannerId(), c.getInterstitialId(), c.getRewardVideoId(), c.getFullVideoId()));
        assertEquals("5100001", TTAdSdk.getConfig().getAppId());
        assertEquals("AIR Game", TTAdSdk.getConfig().getAppName());
        // The banner container must hang directly under the activity's content view.
        assertSame(air.findViewById(android.R.id.content), c.TTContainer.getParent());
    }

    @Test
    public void showSplash_passesIdAndSize_showsAndCloses() throws Exception {
        init();
        call(tt, "TTShowSplash", true, 720.0, 1280.0);
        Activity splash = launchStarted();
        assertEquals("splash", splash.getIntent().getStringExtra("splashID"));
        idle(100);
        // The express size asked for reaches the ad request: the ad view is made at that size.
        View ad = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(1);
        // Child 1 of content holds the ad, and its first child is the ad view whose layout size is
        // checked.
        ad = ((ViewGroup) ad).getChildAt(0);
        assertEquals(720, ad.getLayoutParams().width);
        assertEquals(1280, ad.getLayoutParams().height);
        idle(4000);
        assertEquals(asList("onSplashReceive", "onSplashShow", "onSplashDismiss"), codes());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splash_closesAfterFallbackTimeWhenNoAdArrives() throws Exception {
        init();
        call(tt, "TTShowSplash", false, 0.0, 0.0);
        Intent in = shadowOf(air.getApplication()).getNextStartedActivity();
        // The splash activity is built by hand with create only, so the test decides when the
        // looper runs.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, in).create().get();
        // The SDK's answer never arrives: drop the one it queued.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        // Walks the main queue's linked list of pending messages; the first whose callback class
        // is in the SDK package is the load answer posted by loadSplashAd, and removing it leaves
        // the splash with no ad.
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("com.bytedance")) {
                m.getTarget().removeCallbacks(m.getCallback());
                break;
            }
        }
        // The fallback must close the splash between 4900 and 5100 ms after creation; since no ad
        // arrived, only the dismiss event is sent.
        idle(4900);
        assertFalse(splash.isFinishing());
        idle(200);
        assertTrue(splash.isFinishing());
        assertEquals(asList("onSplashDismiss"), codes());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void showBanner_asksSizeInDp_addsViewWithSizeAndPosition_closeRemovesIt_twice() throws Exception {
        init();
        // Arguments: width 300 px, ratio 600 by 90, two zeros, then position 5 (bottom centre).
        call(tt, "TTShowBanner", 300, 600, 90, 0, 0, 5);
        idle(100);
        Field slot = TTNativeExpressAd.class.getDeclaredField("slot");
        slot.setAccessible(true);
        AdSlot asked = (AdSlot) slot.get(TTAdExtension.context.bannerTTAd);
        // At xxhdpi (density 3) the 300 px width becomes 100 dp, and the height 300 * 90 / 600 =
        // 45 px becomes 15 dp.
        assertEquals(asList(100f, 15f), asList(asked.getExpressViewAcceptedWidth(), asked.getExpressViewAcceptedHeight()));
        RelativeLayout box = TTAdExtension.context.TTContainer;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) box.getChildAt(0).getLayoutParams();
        // The view itself keeps the pixel sizes 300 by 45, with the bottom and centre rules that
        // position 5 asks for.
        assertEquals(asList(1, 300, 45, RelativeLayout.TRUE, RelativeLayout.TRUE),
            asList(box.getChildCount(), lp.width, lp.height, lp.getRule(ALIGN_PARENT_BOTTOM), lp.getRule(CENTER_HORIZONTAL)));
        assertEquals(asList("onBannerReceive"), codes());
        call(tt, "TTCloseBanner");
        assertEquals(0, box.getChildCount());
        // A second close with no banner shown must not throw, and it leaves the container empty.
        call(tt, "TTCloseBanner");
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void banner_sizeFromRatioAndDisplayWidth_positionRules_replacesEarlierBanner() throws Exception {
        init();
        int dw = air.getResources().getDisplayMetrics().widthPixels;
        int[] verbs = {CENTER_HORIZONTAL, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM};
        // width, w, h, position, rules as bits of verbs, expected width and height
        int[][] rows = {
            {0, 600, 90, 1, 0, dw, 90 * dw / 600},
            {-1, 2, 1, 2, 1, dw, dw / 2},
            {300, 0, 90, 3, 2, 300, WRAP_CONTENT},
            {300, 600, 0, 4, 4, 300, WRAP_CONTENT},
            {300, 600, 90, 6, 6, 300, 45},
            {300, 600, 90, 7, 0, 300, 45}};
        for (int[] r : rows) {
            call(tt, "TTShowBanner", r[0], r[1], r[2], 0, 0, r[3]);
            idle(100);
            RelativeLayout box = TTAdExtension.context.TTContainer;
            // Exactly one child after every show proves each banner replaces the one before it.
            assertEquals(1, box.getChildCount());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) box.getChildAt(0).getLayoutParams();
            assertEquals(asList(r[5], r[6]), asList(lp.width, lp.height));
            int set = 0;
            // Counting every non-zero rule proves that no rule outside the three verbs is set.
            for (int rule : lp.getRules()) set += rule != 0 ? 1 : 0;
            assertEquals(Integer.bitCount(r[4]), set);
            for (int k = 0; k < verbs.length; k++) assertEquals((r[4] >> k & 1) == 1, lp.getRule(verbs[k]) != 0);
        }
    }

    @Test
    public void loadsWithEmptyUnitIdSendFailureMessageCode() throws Exception {
        init("", "", "", "", "");
        call(tt, "TTShowBanner", 300, 600, 90, 0, 0, 1);
        for (String kind : new String[] {"Interstitial", "RewardVideo", "FullVideo"}) call(tt, "TTCache" + kind);
        idle(100);
        // The level is the SDK's error message and code joined by an underscore.
        assertEquals(asList("onBannerFailedReceive code id empty_40006", "onInterstitialFailedReceive code id empty_40006",
            "onRewardVideoLoadFail code id empty_40006", "onFullVideoLoadFail code id empty_40006"), events);
        for (String kind : new String[] {"Interstitial", "RewardVideo", "FullVideo"}) assertFalse(ready(kind));
    }

    private boolean ready(String kind) throws Exception {
        return call(tt, "TTIs" + kind + "Ready").getAsBool();
    }

    /** Cache: not ready on the load answer alone, ready once rendered/cached; show: events, not ready after close. */
    private void cacheShow(String kind, String... codes) throws Exception {
        init();
        // idle(0) runs what init left queued, so the runOneTask below takes the first answer to
        // the cache call.
        idle(0);
        call(tt, "TTCache" + kind);
        // Runs only the first posted task, the load answer; the cached or render answer is still
        // queued, so the ad must not count as ready yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(ready(kind));
        idle(100);
        assertTrue(ready(kind));
        call(tt, "TTShow" + kind);
        // 4000 ms outlasts the 3000 ms show, so the ad has closed and its readiness is cleared.
        idle(4000);
        assertFalse(ready(kind));
        assertEquals(asList(codes), codes());
    }

    @Test
    public void interstitial_cacheReadyShow() throws Exception {
        cacheShow("Interstitial", "onInterstitialReceive", "onInterstitialRender", "onInterstitialPresent",
            "onInterstitialDismiss");
    }

    @Test
    public void rewardVideo_cacheReadyShow() throws Exception {
        cacheShow("RewardVideo", "onRewardVideoReceive", "onRewardVideoCached", "onRewardVideoShow",
            "onRewardVideoExposure", "onRewardVideoComplete", "onRewardVideoRewarded", "onRewardVideoClosed");
    }

    @Test
    public void fullVideo_cacheReadyShow() throws Exception {
        cacheShow("FullVideo", "onFullVideoReceive", "onFullVideoCached", "onFullVideoShow", "onFullVideoExposure",
            "onFullVideoComplete", "onFullVideoClosed");
    }

    @Test
    public void dislikeDialog_listsWords_choosingOneReportsItAndCloses() {
        FilterWord a = new FilterWord("1", "Boring");
        FilterWord b = new FilterWord("2", "Seen it");
        PersonalizationPrompt p = new PersonalizationPrompt("Why this ad");
        DislikeDialog d = new DislikeDialog(air, new DislikeInfo(asList(a, b), p));
        List<Object> got = new ArrayList<>();
        d.setOnDislikeItemClick(got::add);
        d.setOnPersonalizationPromptClick(got::add);
        d.show();
        // The first child of content holds the rows: the filter words in order, then the
        // personalization prompt at index 2.
        ViewGroup rows = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Seen it", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(2).performClick();
        // Clicking the prompt reports it but keeps the dialog open; a word click reports the word
        // and dismisses the dialog.
        assertTrue(d.isShowing());
        rows.getChildAt(1).performClick();
        assertEquals(asList(p, b), got);
        assertFalse(d.isShowing());
    }
}
