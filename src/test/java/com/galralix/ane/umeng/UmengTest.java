/*
 * Robolectric tests that call the analytics extension's functions by name through AirHostExample
 * and check two outputs. The first is what reached the SDK, read back from log lines under the
 * UMGameAgent tag. The second is the status events the context sends back, several of them
 * onDataReceive with a level that names the call or echoes the key. setUp resets the SDK's static
 * init state and InitManager's single instance, then loads a fresh context and clears both the
 * event list and the log, so each test sees only its own calls.
 */
package com.galralix.ane.umeng;

import static com.galralix.ane.AirHostExample.call;
import static com.galralix.ane.AirHostExample.events;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.adobe.fre.FREContext;
import com.galralix.ane.AirHostExample;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {
    private Activity air;
    private UMengExtension ext;
    private FREContext c;

    @Before
    public void setUp() throws Exception {
        // The real SDK keeps its init in statics and ignores a second init: undo it.
        UMConfigure.isInit = false;
        // Key and channel go back to null so that assertSdk can tell whether a later init set
        // them.
        UMConfigure.sAppkey = UMConfigure.sChannel = null;
        setStatic(UMConfigure.class, "preInitComplete", false);
        // InitManager keeps a single instance; clearing it lets init run again, as the manager
        // test also does midway through.
        setStatic(InitManager.class, "instance", null);
        air = Robolectric.buildActivity(Activity.class).setup().get();
        ext = new UMengExtension();
        c = AirHostExample.load(ext, air);
        events.clear();
        ShadowLog.clear();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** What reached the SDK through UMGameAgent. */
    private static List<String> sdk() {
        // Each log message is one SDK call with its arguments, such as "onEvent buy sword".
        return ShadowLog.getLogsForTag("UMGameAgent").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static void assertSdk(String key, String channel) {
        assertEquals(key, UMConfigure.sAppkey);
        assertEquals(channel, UMConfigure.sChannel);
    }

    @Test
    public void setKeysInitsSdkAndEchoesKey() throws Exception {
        call(c, "umengSetKeys", "0123456789abcdef01234567", "huawei");
        assertTrue(UMConfigure.isInit);
        assertSdk("0123456789abcdef01234567", "huawei");
        // The key comes back as the level of an onDataReceive event.
        assertEquals(asList("onDataReceive 0123456789abcdef01234567"), events);
    }

    @Test
    public void pageStartAndEnd() throws Exception {
        call(c, "umengOnPageStart", "lobby");
        call(c, "umengOnPageEnd", "lobby");
        assertEquals(asList("onPageStart lobby", "onPageEnd lobby"), sdk());
        assertEquals(asList("onDataReceive onPageStart", "onDataReceive onPageEnd"), events);
    }

    @Test
    public void levels() throws Exception {
        call(c, "umengStartLevel", "level-1");
        call(c, "umengFinishLevel", "level-1");
        call(c, "umengFailLevel", "level-2");
        assertEquals(asList("level_start level-1", "level_finish level-1", "level_fail level-2"), sdk());
    }

    @Test
    public void onEventWithAndWithoutLabel() throws Exception {
        call(c, "umengOnEvent", "buy", "sword");
        // A null label leaves the label out of the call that reaches the SDK.
        call(c, "umengOnEvent", "open_shop", null);
        assertEquals(asList("onEvent buy sword", "onEvent open_shop"), sdk());
        assertEquals(asList("onDataReceive onEvent", "onDataReceive onEvent"), events);
    }

    @Test
    public void eventsSendWhatWasPushedSinceTheirMapWasLastSent() throws Exception {
        call(c, "umengPushEventMap", "item", "sword");
        call(c, "umengPushEventMap", "price", "100");
        call(c, "umengOnEventString", "buy_item");
        call(c, "umengOnEventObject", "buy_object");
        // OnEventString and OnEventValue share stringMap, so this one finds it emptied.
        call(c, "umengOnEventValue", "spend", 100);
        call(c, "umengOnEventObject", "empty");
        assertEquals(asList("onEvent buy_item {item=sword, price=100}", "onEventObject buy_object {item=sword, price=100}",
            "onEventValue spend {} 100", "onEventObject empty {}"), sdk());
        assertEquals(asList("onDataReceive OnEventString", "onDataReceive OnEventObject",
            "onDataReceive OnEventValue", "onDataReceive OnEventObject"), events);
    }

    @Test
    public void resumeAndPause() throws Exception {
        call(c, "umengOnResume");
        call(c, "umengOnPause");
        assertEquals(asList("onResume", "onPause"), sdk());
    }

    @Test
    public void appStartInitsWithManifestKey() {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application is UMengApplication, and its start-up init supplies the key
        // and channel asserted below.
        assertTrue(app instanceof UMengApplication);
        app.onCreate(); // as at process start; setUp undid the run before it
        assertTrue(UMConfigure.isInit);
        assertSdk("5f8e1a2b3c4d5e6f7a8b9c0d", "official");
    }

    @Test
    public void initManagerNeedsKeyRunsOnceAndDefaultsChannel() throws Exception {
        InitManager.init(air, new JSONObject().put("channel", "huawei"));
        // Without umengkey nothing is initialised, yet this first call still blocks the next one,
        // which has a key, until the instance is cleared.
        assertFalse(UMConfigure.isInit);
        assertNull(UMConfigure.sAppkey);
        InitManager.init(air, new JSONObject().put("umengkey", "k1"));
        assertFalse(UMConfigure.isInit);
        setStatic(InitManager.class, "instance", null);
        InitManager.init(air, new JSONObject().put("umengkey", "k1"));
        // With no channel given, the default myunkonw is used.
        assertSdk("k1", "myunkonw");
        InitManager.init(air, new JSONObject().put("umengkey", "k2").put("channel", "huawei"));
        // A later init with other values changes nothing: the first key and channel stay.
        assertSdk("k1", "myunkonw");
    }

    @Test
    public void eventsDroppedAfterDispose() throws Exception {
        c.dispose();
        // After dispose the call still reaches the SDK, but no status event is sent.
        call(c, "umengOnPageStart", "lobby");
        c = AirHostExample.load(ext, air);
        // Disposing the extension instead of the context drops the events in the same way.
        ext.dispose();
        call(c, "umengOnEvent", "buy", null);
        assertTrue(events.isEmpty());
        assertEquals(asList("onPageStart lobby", "onEvent buy"), sdk());
    }
}
