// Stand-in for UMeng's game analytics API (UMGameAgent), which no registry serves. Each call is
// logged and handed on to the real UMeng SDK's MobclickAgent; levels become events on the context
// given to init.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMGameAgent {

    private static final String TAG = "UMGameAgent";
    private static Context context;

    public static void init(Context ctx) {
        Log.i(TAG, "init");
        context = ctx;
    }

    public static void setPageCollectionMode(MobclickAgent.PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
        MobclickAgent.setPageCollectionMode(mode);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
        MobclickAgent.onPageEnd(page);
    }

    public static void startLevel(String level) {
        levelEvent("level_start", level);
    }

    public static void finishLevel(String level) {
        levelEvent("level_finish", level);
    }

    public static void failLevel(String level) {
        levelEvent("level_fail", level);
    }

    /**
     * Unlike the real UMGameAgent, which records levels in its game statistics, this stub sends
     * each level call as a plain event with a fixed id and the level as label, and silently drops
     * it if init has not stored a context.
     */
    private static void levelEvent(String eventId, String level) {
        Log.i(TAG, eventId + " " + level);
        if (context != null) {
            MobclickAgent.onEvent(context, eventId, level);
        }
    }

    public static void onEvent(Context ctx, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
        MobclickAgent.onEvent(ctx, eventId);
    }

    public static void onEvent(Context ctx, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
        MobclickAgent.onEvent(ctx, eventId, label);
    }

    public static void onEvent(Context ctx, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEvent " + eventId + " " + map);
        MobclickAgent.onEvent(ctx, eventId, map);
    }

    public static void onEventObject(Context ctx, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEventObject " + eventId + " " + map);
        MobclickAgent.onEventObject(ctx, eventId, map);
    }

    public static void onEventValue(Context ctx, String eventId, Map<String, String> map, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + map + " " + value);
        MobclickAgent.onEventValue(ctx, eventId, map, value);
    }

    public static void onResume(Context ctx) {
        Log.i(TAG, "onResume");
        MobclickAgent.onResume(ctx);
    }

    public static void onPause(Context ctx) {
        Log.i(TAG, "onPause");
        MobclickAgent.onPause(ctx);
    }
}
