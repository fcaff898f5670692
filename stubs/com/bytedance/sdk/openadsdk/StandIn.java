// Stand-in for the Pangle ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic: no network, no threads; callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Shared plumbing for the stand-in classes. */
final class StandIn {
    /** How long an ad shows (splash countdown, interstitial, video play-through). */
    static final long SHOW_MS = 3000;
    /** A plain interaction type; not 4, so no download listener is needed. */
    static final int INTERACTION_TYPE = 2;

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** A placeholder ad view filled with one colour. */
    static View solidView(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }
}
