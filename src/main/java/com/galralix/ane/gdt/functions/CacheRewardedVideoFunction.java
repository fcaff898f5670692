/*
 * Loads one reward video into the shared context's rad slot and forwards each SDK callback as a
 * status event. isRadReady, which the readiness query reads, becomes true in onADLoad and false in
 * onADClose or onError. Showing, exposure, reward, click and completion do not touch the flag.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.Constants;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.gdt.GDTExtensionContext;
import com.galralix.ane.gdt.StrUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class CacheRewardedVideoFunction extends BaseFunction {

    public CacheRewardedVideoFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The flag is kept on the context of this call, so callbacks after dispose only drop
        // their events.
        final GDTExtensionContext ctx = GDTExtension.context;
        // The previous rad is destroyed before a new one is built, so repeated cache calls keep
        // one ad.
        ctx.destroyRad();
        // getRadId gives the unit id stored by setKeys from initGdt, and the ad is tied to the
        // calling Activity.
        ctx.rad = new RewardVideoAD(activity, ctx.getRadId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Readiness is set before the receive event is sent, so a query made in response
                // returns true.
                ctx.isRadReady = true;
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoReceive, "");
            }

            @Override
            public void onVideoCached() {
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoCached, "");
            }

            @Override
            public void onADShow() {
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoShow, "");
            }

            @Override
            public void onADExpose() {
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoExposure, "");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The map passed with the reward is ignored; the event carries "".
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoRewarded, "");
            }

            @Override
            public void onADClick() {
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoClicked, "");
            }

            @Override
            public void onVideoComplete() {
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoComplete, "");
            }

            @Override
            public void onADClose() {
                // Closing clears readiness, so another cache call is needed before the next show.
                ctx.isRadReady = false;
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoClosed, "");
            }

            @Override
            public void onError(AdError error) {
                ctx.isRadReady = false;
                // The failure event's level is the code and message joined by StrUtils.msgToStr.
                GDTExtension.dispatchStatusEventAsync(Constants.onRewardVideoLoadFail,
                                                      StrUtils.msgToStr(error.getErrorCode(), error.getErrorMsg()));
            }
        });
        // Loading starts after the listener is attached. The call returns null, and results come
        // only through the callbacks.
        ctx.rad.loadAD();
        return null;
    }

}
