// Stand-in for the Pangle ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic: no network, no threads; callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Arrays;

/** A loaded express ad (banner or interstitial) that renders as a blue view. */
public class TTNativeExpressAd {
    private static final int COLOR = 0xFF2266CC;

    private final Context context;
    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private TTDislikeDialogAbstract dislikeDialog;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** Posts onRenderSuccess with the slot's express size. */
    public void render() {
        StandIn.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(view(), slot.getExpressViewAcceptedWidth(),
                        slot.getExpressViewAcceptedHeight());
            }
        });
    }

    /** After this the ad sends no more callbacks. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    /** Kept only; there are no downloads. */
    public void setDownloadListener(TTAppDownloadListener l) {
        downloadListener = l;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(
                new FilterWord("1", "Not interested"),
                new FilterWord("2", "Seen too often"),
                new FilterWord("3", "Poor content")),
                new PersonalizationPrompt("Why this ad"));
    }

    /** Kept only; there is no user to open it. */
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /** Kept only; there is no user to dislike the ad. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** The interstitial: onAdShow now, then it closes itself (onAdDismiss) after a while. */
    public void showInteractionExpressAd(Activity activity) {
        StandIn.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShow(view(), StandIn.INTERACTION_TYPE);
            }
        });
        StandIn.postDelayed(() -> {
            if (!destroyed && listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        }, StandIn.SHOW_MS);
    }

    private View view() {
        if (view == null) {
            view = StandIn.solidView(context, COLOR);
        }
        return view;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
