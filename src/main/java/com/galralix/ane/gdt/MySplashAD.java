/*
 * Reads the ad config once, initialises the ad SDK with the app id found there, and later fetches
 * a splash ad into a full-size child of a caller-supplied container. init must run before show,
 * since show uses the instance init creates, and repeated init calls are ignored. While the ad
 * runs, the listener forwards its events as status events and, on dismissal, finishes the activity
 * passed to init. Reflection calls tell the entry SplashActivity the timeout, whether the ad is
 * showing and whether the splash may be dismissed.
 */
package com.galralix.ane.gdt;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Singleton that reads ad settings from JSON, initialises the SDK and shows a splash ad inside a
 * container. It drives com.galralix.ane.entry.SplashActivity through reflection, with no compile-time
 * reference.
 */
public class MySplashAD {
    
    private static MySplashAD instance = null;
    private Activity splashActivity;
    
    /**
     * Both stay null unless the config yields them; a null appId skips SDK init, and a null splash
     * makes show do nothing.
     */
    private String appId;
    private String splash;
    
    public static void init(final Activity aty, final JSONObject dataJson) {
        if (MySplashAD.instance == null) {
            MySplashAD.instance = new MySplashAD();
            MySplashAD.instance.initAD(aty, dataJson);
        }
    }
    
    public static void show(final FrameLayout adContainer) {
        MySplashAD.instance.showAD(adContainer);
    }
    
    private void initAD(final Activity aty, final JSONObject dataJson) {
        splashActivity = aty;
        try {
            // testModel defaults to 1 when the config has no testModel object. When it does, the
            // value is looked up under the config's channel, and a missing channel key throws and
            // leaves both ids null.
            int testModel = 1;
            if (dataJson.has("testModel")) {
                final String channel = dataJson.getString("channel");
                testModel = dataJson.getJSONObject("testModel").getInt(channel);
            }
            boolean hasSplash = false;
            final JSONArray ads = dataJson.getJSONArray("ads");
            // Scanning stops at the first entry whose platform is "gdt", whatever its state, and
            // earlier entries matter only by setting hasSplash. Example:
            // [{platform:"x",state:1,splash:"S1"},{platform:"gdt",state:1,appId:"A1",splash:"S2"}]
            // sets appId to A1 but leaves splash null, because the other entry claimed the splash
            // first.
            for (int i = 0; i < ads.length(); i++) {
                final JSONObject ad = ads.getJSONObject(i);
                // state is read before the platform check, so any entry without it throws and ends
                // the scan for all later entries.
                final int state = ad.getInt("state");
                if (ad.getString("platform").equals("gdt")) {
                    if (testModel > 0 && state > 0) {
                        if (ad.has("appId")) {
                            appId = ad.getString("appId");
                        }
                        if (!hasSplash && ad.has("splash")) {
                            splash = ad.getString("splash");
                        }
                    }
                    break;
                } else if (state > 0 && ad.has("splash") && !hasSplash) {
                    hasSplash = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch as well, so an id parsed before a JSON error is still used.
        initAd();
    }
    
    private void initAd() {
        if (appId == null) {
            return;
        }
        GDTADManager.getInstance().initWith(splashActivity.getApplicationContext(), appId);
    }
    
    private void showAD(final FrameLayout adContainer) {
        if (splash == null) {
            return;
        }
        // These pass 7000 and 0 to the entry SplashActivity's static setters before the ad is
        // requested; only onNoAD later passes 1 to setCanDismissSplash.
        setTimeout(7000);
        setCanDismissSplash(false);
        final LayoutParams adParams =
            new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The ad is shown in a fresh full-size FrameLayout added to adContainer, not in
        // adContainer itself, and uses the application context.
        final FrameLayout splashContainer = new FrameLayout(splashActivity.getApplicationContext());
        adContainer.addView(splashContainer, adParams);
        new SplashAD(splashActivity.getApplicationContext(), splash, adListener).fetchAndShowIn(splashContainer);
    }
    
    private SplashADListener adListener = new SplashADListener() {
                                            @Override
                                            public void onADLoaded(final long expireTimestamp) {
                                                GDTExtension.dispatchStatusEventAsync(Constants.onSplashReceive, "");
                                            }
                                            
                                            @Override
                                            public void onADClicked() {
                                                GDTExtension.dispatchStatusEventAsync(Constants.onSplashClicked, "");
                                            }
                                            
                                            @Override
                                            public void onADDismissed() {
                                                // Dismissal finishes the activity given to init
                                                // before sending onSplashDismiss.
                                                goToMainActivity();
                                            }
                                            
                                            @Override
                                            public void onADExposure() {
                                                GDTExtension.dispatchStatusEventAsync(Constants.onSplashExposure, "");
                                            }
                                            
                                            @Override
                                            public void onADPresent() {
                                                setIsSplashADShowing(true);
                                                GDTExtension.dispatchStatusEventAsync(Constants.onSplashShow, "");
                                            }
                                            
                                            @Override
                                            public void onADTick(final long millisUntilFinished) {
                                            }
                                            
                                            @Override
                                            public void onNoAD(final AdError error) {
                                                // On failure the entry activity is told the ad is
                                                // not showing and may be dismissed, and the error is
                                                // sent as a JSON code/msg string.
                                                setIsSplashADShowing(false);
                                                setCanDismissSplash(true);
                                                GDTExtension.dispatchStatusEventAsync(Constants.onSplashFailedReceive,
                                                                                      StrUtils.msgToStr(error.getErrorCode(),
                                                                                                        error.getErrorMsg()));
                                            }
                                        };
    
    private void goToMainActivity() {
        splashActivity.finish();
        GDTExtension.dispatchStatusEventAsync(Constants.onSplashDismiss, "");
    }
    
    protected void showTip(final String str) {
        Toast.makeText(splashActivity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }
    
    private void setTimeout(final int time) {
        callStaticSetter("com.galralix.ane.entry.SplashActivity", "setTimeout", time);
    }
    
    private void setIsSplashADShowing(final boolean val) {
        callStaticSetter("com.galralix.ane.entry.SplashActivity", "setIsSplashADShowing", val ? 1 : 0);
    }
    
    private void setCanDismissSplash(final boolean val) {
        callStaticSetter("com.galralix.ane.entry.SplashActivity", "setCanDismissSplash", val ? 1 : 0);
    }
    
    // Calls a static int setter on the given class via reflection
    private void callStaticSetter(final String className, final String methodName, final int val) {
        // Booleans arrive as 1 or 0 because the setter is looked up with an int parameter. A
        // missing class or method, or an exception from the setter, is printed and otherwise
        // ignored, leaving the flow unchanged.
        try {
            final Class<?> cls = Class.forName(className);
            final Method setter = cls.getMethod(methodName, int.class);
            setter.invoke(cls, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
