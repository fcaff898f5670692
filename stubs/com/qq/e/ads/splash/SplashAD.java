// Stand-in for the GDT ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic, no network; callbacks come on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdLifecycle;

public class SplashAD {

    private static final long COUNTDOWN_MS = 5000;
    private static final long TICK_MS = 1000;
    private static final long EXPIRE_MS = 30 * 60 * 1000;
    private static final int PLACEHOLDER_COLOR = 0xFFFF8800;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final AdError error = AdLifecycle.checkRequest(posId);
        if (error != null) {
            handler.post(() -> listener.onNoAD(error));
            return;
        }
        handler.post(() -> listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MS));
        handler.post(() -> {
            View placeholder = new View(context);
            placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            tick(COUNTDOWN_MS);
        });
    }

    // One tick per second until the countdown runs out, then dismiss.
    private void tick(final long left) {
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(() -> tick(left - TICK_MS), TICK_MS);
    }
}
