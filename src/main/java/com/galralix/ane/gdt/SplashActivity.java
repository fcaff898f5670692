/*
 * Shows a splash ad full-screen in this activity, using the unit id passed in the launching intent
 * under "gdtSplashId", and forwards each ad callback as a status event whose level is "gdt:" plus
 * its code. The activity finishes when the ad is dismissed, fails to load, or has not loaded,
 * presented or been exposed within 7000 ms.
 */
package com.galralix.ane.gdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends Activity implements SplashADListener {
    
    /**
     * Set by the load, exposure and present callbacks; once true, the timeout no longer finishes
     * the activity.
     */
    private boolean mHasLoaded;
    
    private final int adTimeOut = 7000;
    
    private String gdtSplashId;
    
    private LinearLayout mainView;
    
    private Handler handler = null;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainView = getMainView();
        setContentView(mainView);
        final Intent intent = getIntent();
        gdtSplashId = intent.getStringExtra("gdtSplashId");
        initGdt();
        // The timer is posted after the ad request starts; if no ad callback has set mHasLoaded
        // within adTimeOut ms, the activity finishes.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mHasLoaded) {
                    goToMainActivity();
                }
            }
        }, adTimeOut);
    }
    
    private LinearLayout getMainView() {
        final LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final LinearLayout layout = new LinearLayout(SplashActivity.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(lp);
        return layout;
    }
    
    private void goToMainActivity() {
        // Setting the flag and removing all pending callbacks keeps the timeout from calling
        // finish a second time.
        mHasLoaded = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back and home key events are consumed, so the user cannot leave the splash through them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void initGdt() {
        new SplashAD(SplashActivity.this, gdtSplashId, this).fetchAndShowIn(mainView);
    }
    
    @Override
    public void onADLoaded(final long expireTimestamp) {
        mHasLoaded = true;
        GDTExtension.dispatchStatusEventAsync(Constants.onSplashReceive, "gdt:" + Constants.onSplashReceive);
    }
    
    @Override
    public void onADClicked() {
        GDTExtension.dispatchStatusEventAsync(Constants.onSplashClicked, "gdt:" + Constants.onSplashClicked);
    }
    
    @Override
    public void onADDismissed() {
        GDTExtension.dispatchStatusEventAsync(Constants.onSplashDismiss, "gdt:" + Constants.onSplashDismiss);
        goToMainActivity();
    }
    
    @Override
    public void onADExposure() {
        mHasLoaded = true;
        GDTExtension.dispatchStatusEventAsync(Constants.onSplashExposure, "gdt:" + Constants.onSplashExposure);
    }
    
    @Override
    public void onADPresent() {
        mHasLoaded = true;
        GDTExtension.dispatchStatusEventAsync(Constants.onSplashShow, "gdt:" + Constants.onSplashShow);
    }
    
    @Override
    public void onADTick(final long millisUntilFinished) {
    }
    
    @Override
    public void onNoAD(final AdError error) {
        // The level carries the error as "gdt:" then code, comma and message; for example, code 7
        // with message "m" gives "gdt:7,m".
        GDTExtension.dispatchStatusEventAsync(Constants.onSplashFailedReceive,
                                              "gdt:" + error.getErrorCode() + "," + error.getErrorMsg());
        goToMainActivity();
    }
}
