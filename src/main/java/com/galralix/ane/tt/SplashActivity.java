/*
 * Loads one TT splash ad into a full-screen container laid over an empty layout, using the id and
 * size from the launch intent. Two 5000 ms timers race: the SDK load timeout, and a Handler
 * fallback that closes the screen if no SDK callback has arrived. Exits by error, timeout, skip,
 * time-over, a missing view or a return from the background all go through goToMainActivity.
 */
package com.galralix.ane.tt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashActivity extends Activity {

    /**
     * Created in onCreate and cleared in onDestroy so its delayed runnable cannot run after
     * teardown.
     */
    private Handler handler = null;
    /**
     * Serves as both the SDK load timeout and the fallback delay.
     */
    private final int adTimeOut = 5000;
    /**
     * Set by each SDK callback that gets past its guards. Only the fallback runnable reads it.
     */
    private boolean mHasLoaded;
    private FrameLayout mSplashContainer;
    /**
     * Set on every onStop, so the next onResume closes the splash, for example after the user
     * leaves the app and comes back.
     */
    private boolean mForceGoMain;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty full-size layout becomes the content, and the splash container is then added
        // over it.
        setContentView(getMainView());
        mSplashContainer = new FrameLayout(this);
        addContentView(mSplashContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // A missing splashID extra gives null, which goes into the slot unchanged.
        String splashID = getIntent().getStringExtra("splashID");
        boolean isExpress = getIntent().getBooleanExtra("isExpress", false);
        // Sizes are read as float extras and truncated to int, so 720.9 becomes 720. Absent extras
        // default to 1080 by 1920.
        int expressViewWidth = (int) getIntent().getFloatExtra("expressViewWidth", 1080);//开屏广告期望展示宽度
        int expressViewHeight = (int) getIntent().getFloatExtra("expressViewHeight", 1920);

        // The load starts before the fallback is posted, and both use adTimeOut.
        loadSplashAd(splashID, isExpress, expressViewWidth, expressViewHeight);

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closes only when no SDK callback has come in. A loaded ad stays until its own
                // skip or time-over.
                if (!mHasLoaded) {
                    goToMainActivity();
                }
            }
        }, adTimeOut);
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume so a returning splash closes instead of showing again.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void loadSplashAd(String splashID, boolean isExpress, int expressViewWidth, int expressViewHeight) {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = isExpress ?
                new AdSlot.Builder()
                        .setCodeId(splashID)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .build() :
                new AdSlot.Builder()
                        .setCodeId(splashID)
                        .setImageAcceptedSize(1080, 1920)
                        .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Marks the load as settled so the fallback does nothing, then closes.
                mHasLoaded = true;
                TTAdExtension.dispatchStatusEventAsync(Constants.onSplashFailedReceive, message + "_" + code);
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                TTAdExtension.dispatchStatusEventAsync(Constants.onSplashFailedReceive, "开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                // An ad that arrives after the splash has closed is not shown.
                if (isFinishing()) {
                    return;
                }
                TTAdExtension.dispatchStatusEventAsync(Constants.onSplashReceive, "开屏广告请求成功");
                // Once settled here, only the ad's own callbacks or a stop-and-resume close the
                // screen.
                mHasLoaded = true;
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                if (view != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer.addView(view);
                } else {
                    // With no view to show, the screen closes at once, but the listeners below are
                    // still set on the ad.
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        TTAdExtension.dispatchStatusEventAsync(Constants.onSplashClicked, "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TTAdExtension.dispatchStatusEventAsync(Constants.onSplashShow, "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }


                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                //支持下载类广告的下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Becomes true on the first onDownloadActive and stays true. The other
                        // callbacks leave it alone.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }
        }, adTimeOut);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending fallback so it cannot call goToMainActivity on a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears the ad view before finishing; the first exit path sends onSplashDismiss, later ones
     * (a late SDK answer, the ad's end after a stop and resume) do nothing.
     */
    private void goToMainActivity() {
        if (isFinishing()) {
            return;
        }
        mSplashContainer.removeAllViews();
        TTAdExtension.dispatchStatusEventAsync(Constants.onSplashDismiss, "退出开屏");
        finish();
    }

    /**
     * Builds the empty vertical full-size layout used as the base content.
     */
    private LinearLayout getMainView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

}
