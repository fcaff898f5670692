/*
 * Starts the Umeng analytics and game SDKs once per process from a JSON options object, reading an
 * app key and an optional channel. The static instance is the run-once guard, and setup is skipped
 * entirely when no key is supplied.
 */
package com.galralix.ane.umeng;

import android.app.Activity;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

public class InitManager {
    private static InitManager instance;

    /**
     * Only the first call builds the instance and configures the SDK; later calls return at once
     * and ignore their options.
     */
    public static void init(Activity activity, JSONObject options) {
        if (instance == null) {
            instance = new InitManager();
            instance.initData(activity, options);
        }
    }

    private void initData(Activity activity, JSONObject options) {
        String umengkey = null;
        // Channel sent to the SDK when the options carry no "channel" entry.
        String umengChannel = "myunkonw";
        try {
            if (options.has("umengkey")) {
                umengkey = options.getString("umengkey");
            }
            if (options.has("channel")) {
                umengChannel = options.getString("channel");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing key, or a JSON error thrown before the key is read, leaves the SDK
        // unconfigured.
        if (umengkey == null)
            return;

        UMConfigure.init(activity.getApplication(), umengkey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(activity.getApplication());
        UMGameAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void show(final FrameLayout anchor) {
    }
}
