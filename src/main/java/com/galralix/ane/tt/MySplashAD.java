/*
 * init must run before show. init keeps the single instance and the host activity, reads appId and
 * the splash id from the config, and starts the SDK only when an appId was found. show builds a
 * slot for that splash id and hands the load to adListener. The listener fills the container and
 * wires the show, skip and time-over events. The skip and time-over paths, the SDK timeout and a
 * missing view all end in goToMainActivity.
 */
package com.galralix.ane.tt;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Single shared instance. It sets up the TT SDK from a JSON ad config and loads a splash ad into a
 * container supplied by the host. Timeout and showing state are pushed to
 * com.galralix.ane.entry.SplashActivity by reflection.
 */
public class MySplashAD {
    /**
     * This is set once by init, and later init calls are ignored. show needs it to be non-null.
     */
    private static MySplashAD instance;
    /**
     * The splash code id. It stays null unless the config selects one, and then showAD does
     * nothing.
     */
    private String splash;
    private String title;
    /**
     * When appId is null, initAD() skips SDK setup.
     */
    private String appId;
    private FrameLayout adContainer;
    private boolean isExpress = false;
    /**
     * The activity passed to init. goToMainActivity finishes it, and the SDK gets its application
     * context.
     */
    private Activity splashActivity;


    public static void init(Activity activity, JSONObject config) {
        if (instance == null) {
            instance = new MySplashAD();
            instance.initAD(activity, config);
        }
    }

    public static void show(FrameLayout adContainer) {
        instance.showAD(adContainer);
    }

    private void initAD(Activity activity, JSONObject config) {
        splashActivity = activity;
        try {
            // When the config has no title, the SDK app name becomes the four-letter text "null".
            title = config.has("title") ? config.getString("title") : "null";
            // Without a testModel object, testType stays 0. A testModel needs a channel key and an
            // int under that channel, or a JSONException ends the parsing here.
            int testType = 0;
            if (config.has("testModel")) {
                String channel = config.getString("channel");
                JSONObject testModel = config.getJSONObject("testModel");
                testType = testModel.getInt(channel);
            }
            JSONArray ads = config.getJSONArray("ads");
            boolean hasFoundSplash = false;
            // Only the first tt entry is read, and the loop stops there. Its appId and splash are
            // taken only when testType and its state are both above zero, and splash only when no
            // earlier non-tt entry was active with a splash. Example: [{gdt, state 1, splash},
            // {tt, state 1, appId a, splash s}] with testType 1 gives appId a and splash null, so
            // the SDK starts but showAD returns at once.
            for (int index = 0; index < ads.length(); index++) {
                JSONObject ad = ads.getJSONObject(index);
                int state = ad.getInt("state");
                String platform = ad.getString("platform");
                if (platform.equals("tt")) {
                    if (testType > 0 && state > 0) {
                        appId = ad.has("appId") ? ad.getString("appId") : appId;
                        splash = hasFoundSplash ? splash : ad.has("splash") ? ad.getString("splash") : splash;
                    }
                    break;
                } else {
                    if (state > 0 && ad.has("splash") && !hasFoundSplash) {
                        hasFoundSplash = true;
                        continue;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initAD();
    }

    private void initAD() {
        if (appId == null) return;
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(title)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志泪协商诊断问题，避免广告的正常展示
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
        TTAdSdk.init(splashActivity.getApplicationContext(), config);
    }

    private void showAD(FrameLayout adContainer) {
        if (splash == null) return;
        // 7000 ms is pushed to the host. That is longer than the 5000 ms load timeout passed at
        // the end of this method.
        this.setTimeout(7000);
        // Dismissal is blocked until onError allows it again; the other paths finish the activity
        // instead.
        this.setCanDismissSplash(false);
        // Stored for the load callback, which fills this container.
        this.adContainer = adContainer;
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(splashActivity.getApplicationContext());
        // 创建开屏广告请求参数AdSlot,注意其中的setImageAcceptedSize 注意设置正确，否则显示会有问题
        AdSlot adSlot = isExpress ?
                new AdSlot.Builder()
                        .setCodeId(splash)
                        .setExpressViewAcceptedSize(1080, 1920)
                        .build() :
                new AdSlot.Builder()
                        .setCodeId(splash)
                        .setImageAcceptedSize(1080, 1920)
                        .build();
        // The result arrives later in adListener; this method does not wait for it.
        ttAdNative.loadSplashAd(adSlot, adListener, 5000);
    }

    /**
     * One listener serves every showAD call and uses the adContainer from the latest call.
     */
    TTAdNative.SplashAdListener adListener = new TTAdNative.SplashAdListener() {
        @MainThread
        @Override
        public void onError(int code, String message) {
            // Unlike onTimeout, this only lets the host dismiss; it does not finish the activity.
            setCanDismissSplash(true);
            TTAdExtension.dispatchStatusEventAsync(Constants.onSplashFailedReceive, message + "_" + code);
        }

        @MainThread
        @Override
        public void onTimeout() {
            MySplashAD.this.goToMainActivity();
            TTAdExtension.dispatchStatusEventAsync(Constants.onSplashFailedReceive, "开屏广告加载超时");
        }

        @MainThread
        @Override
        public void onSplashAdLoad(final TTSplashAd ad) {
            // Sent before the null check, so a null ad still reports success and leaves the
            // container empty.
            TTAdExtension.dispatchStatusEventAsync(Constants.onSplashReceive, "开屏广告请求成功");
            if (ad == null) {
                return;
            }
            //获取SplashView
            View view = ad.getSplashView();
            if (view != null) {
                adContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                adContainer.addView(view);
            } else {
                // With no view to show, the host is closed at once, yet the listener below is
                // still attached.
                MySplashAD.this.goToMainActivity();
            }
            //设置SplashView的交互监听器

            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    TTAdExtension.dispatchStatusEventAsync(Constants.onSplashClicked, "开屏广告点击");
                }

                @Override
                public void onAdShow(View view, int type) {
                    // This tells the host the ad is visible. Nothing here sets the flag back to 0.
                    MySplashAD.this.setIsSplashADShowing(true);
                    TTAdExtension.dispatchStatusEventAsync(Constants.onSplashShow, "开屏广告展示");
                }

                @Override
                public void onAdSkip() {
                    MySplashAD.this.goToMainActivity();
                }

                @Override
                public void onAdTimeOver() {
                    MySplashAD.this.goToMainActivity();
                }
            });
        }
    };

    /**
     * Finishes the host first, then sends onSplashDismiss with its own name as the payload.
     */
    private void goToMainActivity() {
        splashActivity.finish();
        TTAdExtension.dispatchStatusEventAsync(Constants.onSplashDismiss, Constants.onSplashDismiss);
    }

    /**
     * Shows a short toast on the application context.
     */
    protected void showTip(String tip) {
        Toast.makeText(splashActivity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }


    private void setTimeout(int t) {
        callStaticSetter("com.galralix.ane.entry.SplashActivity", "setTimeout", t);
    }

    private void setIsSplashADShowing(boolean b) {
        // Booleans are sent as 1 or 0 because callStaticSetter passes only ints.
        callStaticSetter("com.galralix.ane.entry.SplashActivity", "setIsSplashADShowing", b ? 1 : 0);
    }

    private void setCanDismissSplash(boolean b) {
        callStaticSetter("com.galralix.ane.entry.SplashActivity", "setCanDismissSplash", b ? 1 : 0);
    }

    // Calls a static int-argument method on the host splash activity by reflection
    private void callStaticSetter(String name, String method, int arg) {
        // Any failure, such as a missing class or method, is printed and swallowed, so a host
        // without these setters simply ignores them.
        try {
            Class aClass = Class.forName(name);
            // getMethod finds only public methods, so the host setter must be public and take a
            // primitive int.
            Method setter = aClass.getMethod(method, int.class);
            // The class object is passed as the receiver, which invoke ignores for a static
            // method.
            setter.invoke(aClass, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
