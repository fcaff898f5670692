package com.galralix.ane.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's launch screen. After privacy consent it starts the SDKs from assets/config.json, lets
 * their splash ad show in a full-screen container, and then starts the AIR app's main activity.
 * The splash ads drive it through the three static setters, by reflection.
 */
public class SplashActivity extends Activity {

    private static final String PREFS = "privacy";
    private static final String ACCEPTED = "accepted";
    // Each has static init(Activity, JSONObject) and show(FrameLayout); a missing one is skipped.
    private static final String[] STARTERS = {
        "com.galralix.ane.umeng.InitManager",
        "com.galralix.ane.gdt.MySplashAD",
        "com.galralix.ane.tt.MySplashAD"
    };
    private static final int DEFAULT_TIMEOUT = 1000;
    private static final int RECHECK_DELAY = 500;

    private static int timeout;
    private static int isSplashADShowing;
    private static int canDismissSplash = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout container;
    private boolean mainStarted;

    public static void setTimeout(final int value) {
        timeout = value;
    }

    public static void setIsSplashADShowing(final int value) {
        isSplashADShowing = value;
    }

    public static void setCanDismissSplash(final int value) {
        canDismissSplash = value;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        AirEntryExtension.isPrivacyAccepted = prefs.getBoolean(ACCEPTED, false);
        if (AirEntryExtension.isPrivacyAccepted) {
            startSdks();
            return;
        }
        final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                final boolean accepted = which == DialogInterface.BUTTON_POSITIVE;
                prefs.edit().putBoolean(ACCEPTED, accepted).apply();
                AirEntryExtension.isPrivacyAccepted = accepted;
                if (accepted) {
                    startSdks();
                } else {
                    // Refused: no SDK and no splash, straight on to the app.
                    finish();
                }
            }
        };
        new AlertDialog.Builder(this)
            .setTitle("用户协议与隐私政策")
            .setMessage("请阅读并同意隐私政策。同意后我们才会启动统计与广告服务。")
            .setCancelable(false)
            .setPositiveButton("同意", answer)
            .setNegativeButton("不同意", answer)
            .show();
    }

    private void startSdks() {
        timeout = 0;
        isSplashADShowing = 0;
        canDismissSplash = 1;
        final JSONObject config = readConfig();
        for (final String name : STARTERS) {
            try {
                final Class<?> cls = Class.forName(name);
                cls.getMethod("init", Activity.class, JSONObject.class).invoke(null, this, config);
                cls.getMethod("show", FrameLayout.class).invoke(null, container);
            } catch (ClassNotFoundException e) {
                // That extension is not in the app.
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        handler.postDelayed(check, timeout > 0 ? timeout : DEFAULT_TIMEOUT);
    }

    private JSONObject readConfig() {
        try (InputStream in = getAssets().open("config.json")) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Goes on once no ad is loading or showing; while an ad shows, its own end finishes this.
     */
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (isSplashADShowing == 1) {
                return;
            }
            if (canDismissSplash == 1) {
                finish();
            } else {
                handler.postDelayed(this, RECHECK_DELAY);
            }
        }
    };

    /**
     * However the splash closes, the AIR app's main activity is started once.
     */
    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
        if (!mainStarted) {
            mainStarted = true;
            final Intent intent = new Intent();
            intent.setClassName(this, getPackageName() + ".AppEntry");
            startActivity(intent);
        }
        super.finish();
    }
}
