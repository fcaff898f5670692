// Stand-in for the GDT ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic, no network; callbacks come on the main looper.
package com.qq.e.ads.interstitial3;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdLifecycle;

public class ExpressInterstitialAD {

    private final AdLifecycle ad;

    public ExpressInterstitialAD(Context context, String posId,
            final ExpressInterstitialAdListener listener) {
        ad = new AdLifecycle(posId, new AdLifecycle.Events() {
            @Override public void loaded() { listener.onAdLoaded(); }
            @Override public void cached() { listener.onVideoCached(); }
            @Override public void failed(AdError error) { listener.onError(error); }
            @Override public void shown() { listener.onShow(); }
            @Override public void exposed() { listener.onExpose(); }
            @Override public void completed() { listener.onVideoComplete(); }
            @Override public void closed() { listener.onClose(); }
        });
    }

    public void loadFullScreenAD() {
        ad.load();
    }

    public void showFullScreenAD(Activity activity) {
        ad.show();
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public void destroy() {
        ad.destroy();
    }
}
