// Stand-in for the Pangle ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic: no network, no threads; callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Loads ads. Every result is posted to the main looper. */
public class TTAdNative {
    static final int ERROR_NOT_INIT = 40000;
    static final int ERROR_CODE_ID_EMPTY = 40006;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The timeout is ignored: the stand-in answers at once and never calls onTimeout. */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        if (listener == null || rejected(slot, listener::onError)) {
            return;
        }
        final TTSplashAd ad = new TTSplashAd(context, slot);
        StandIn.post(() -> listener.onSplashAdLoad(ad));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /** The interstitial. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (listener == null || rejected(slot, listener::onError)) {
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        StandIn.post(() -> listener.onRewardVideoAdLoad(ad));
        // The cached callback comes as a separate task right after the load answer, whereas the
        // real SDK reports caching only after downloading the video.
        StandIn.post(listener::onRewardVideoCached);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        if (listener == null || rejected(slot, listener::onError)) {
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        StandIn.post(() -> listener.onFullScreenVideoAdLoad(ad));
        StandIn.post(listener::onFullScreenVideoCached);
    }

    /** Delivers min(count, 3) express ads, at least one. */
    private void loadExpress(AdSlot slot, final NativeExpressAdListener listener) {
        if (listener == null || rejected(slot, listener::onError)) {
            return;
        }
        int count = Math.max(1, Math.min(slot.getAdCount(), 3));
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new TTNativeExpressAd(context, slot));
        }
        StandIn.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    /** Posts onError and returns true when the request cannot be served. */
    private static boolean rejected(AdSlot slot, final ErrorSink sink) {
        final int code;
        final String message;
        if (!TTAdSdk.isInitSuccess()) {
            code = ERROR_NOT_INIT;
            message = "sdk not init";
        } else if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            code = ERROR_CODE_ID_EMPTY;
            message = "code id empty";
        } else {
            return false;
        }
        StandIn.post(() -> sink.onError(code, message));
        return true;
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
