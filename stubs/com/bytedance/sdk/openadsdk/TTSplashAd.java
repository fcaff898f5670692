// Stand-in for the Pangle ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic: no network, no threads; callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded splash ad: an orange view at the slot's express size (else its image size) that shows
 * once and times out after a countdown.
 */
public class TTSplashAd {
    private static final int COLOR = 0xFFFF8800;

    private final View view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean started;

    TTSplashAd(Context context, AdSlot slot) {
        view = StandIn.solidView(context, COLOR);
        boolean express = slot.getExpressViewAcceptedWidth() > 0;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                express ? (int) slot.getExpressViewAcceptedWidth() : slot.getImgAcceptedWidth(),
                express ? (int) slot.getExpressViewAcceptedHeight() : slot.getImgAcceptedHeight()));
    }

    public View getSplashView() {
        return view;
    }

    /** The first call starts the show: onAdShow now, onAdTimeOver after the countdown. */
    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
        if (started) {
            return;
        }
        started = true;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, StandIn.INTERACTION_TYPE);
            }
        });
        StandIn.postDelayed(() -> {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }, StandIn.SHOW_MS);
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    /** Kept only; there are no downloads. */
    public void setDownloadListener(TTAppDownloadListener l) {
        downloadListener = l;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
