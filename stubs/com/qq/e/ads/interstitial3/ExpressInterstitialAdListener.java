// Stand-in for the GDT ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic, no network; callbacks come on the main looper.
package com.qq.e.ads.interstitial3;

import com.qq.e.comm.util.AdError;

public interface ExpressInterstitialAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(AdError error);
}
