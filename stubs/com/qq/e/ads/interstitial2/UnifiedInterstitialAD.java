// Stand-in for the GDT ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic, no network; callbacks come on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdLifecycle;

public class UnifiedInterstitialAD {

    private final AdLifecycle ad;

    public UnifiedInterstitialAD(Activity activity, String posId,
            final UnifiedInterstitialADListener listener) {
        ad = new AdLifecycle(posId, new AdLifecycle.Events() {
            @Override public void loaded() { listener.onADReceive(); }
            @Override public void cached() { listener.onVideoCached(); }
            @Override public void failed(AdError error) { listener.onNoAD(error); }
            @Override public void shown() { listener.onADOpened(); }
            @Override public void exposed() { listener.onADExposure(); }
            @Override public void completed() { }
            @Override public void closed() { listener.onADClosed(); }
        });
    }

    public void loadAD() {
        ad.load();
    }

    public void loadFullScreenAD() {
        ad.load();
    }

    public void show() {
        ad.show();
    }

    /**
     * The activity is ignored and nothing is drawn, unlike the real SDK, which shows the ad over
     * it; this stub only posts the open and exposure callbacks, then closes after a delay.
     */
    public void showFullScreenAD(Activity activity) {
        ad.show();
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public void close() {
        ad.close();
    }

    public void destroy() {
        ad.destroy();
    }
}
