// Stand-in for the GDT ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic, no network; callbacks come on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdLifecycle;

public class RewardVideoAD {

    private final AdLifecycle ad;

    public RewardVideoAD(Context context, String posId, final RewardVideoADListener listener) {
        ad = new AdLifecycle(posId, new AdLifecycle.Events() {
            @Override public void loaded() { listener.onADLoad(); }
            @Override public void cached() { listener.onVideoCached(); }
            @Override public void failed(AdError error) { listener.onError(error); }
            @Override public void shown() { listener.onADShow(); }
            @Override public void exposed() { listener.onADExpose(); }
            @Override public void completed() {
                listener.onVideoComplete();
                listener.onReward(ad.rewardInfo());
            }
            @Override public void closed() { listener.onADClose(); }
        });
    }

    public void loadAD() {
        ad.load();
    }

    public void showAD() {
        ad.show();
    }

    public boolean isValid() {
        return ad.isValid();
    }
}
