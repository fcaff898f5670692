/*
 * Loads one express reward video into the shared context's expRad slot and turns each SDK callback
 * into a status event. isExpRadReady, which IsExpressRewardedVideoReadyFunction returns, is true
 * from onAdLoaded until onClose or onError. Caching, showing, exposure, reward, click and
 * completion leave the flag as it is.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.Constants;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.gdt.GDTExtensionContext;
import com.galralix.ane.gdt.StrUtils;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class CacheExpressRewardedVideoFunction extends BaseFunction {

    public CacheExpressRewardedVideoFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The flag is kept on the context of this call, so callbacks after dispose only drop
        // their events.
        final GDTExtensionContext ctx = GDTExtension.context;
        // Destroying the previous expRad first means a repeated cache call replaces the ad instead
        // of leaving two loaded.
        ctx.destroyExpRad();
        // getExpRadId returns the unit id InitFunction stored through setKeys.
        ctx.expRad = new ExpressRewardVideoAD(activity, ctx.getExpRadId(), new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // The flag is set before dispatch, so readiness queries made in response to the
                // event already return true.
                ctx.isExpRadReady = true;
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoReceive, "");
            }

            @Override
            public void onVideoCached() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoCached, "");
            }

            @Override
            public void onShow() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoShow, "");
            }

            @Override
            public void onExpose() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoExposure, "");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward map is not read; the rewarded event's level is always "".
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoRewarded, "");
            }

            @Override
            public void onClick() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoClicked, "");
            }

            @Override
            public void onVideoComplete() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoComplete, "");
            }

            @Override
            public void onClose() {
                ctx.isExpRadReady = false;
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoClosed, "");
            }

            @Override
            public void onError(AdError error) {
                ctx.isExpRadReady = false;
                // The failure event carries the error code and message, combined by
                // StrUtils.msgToStr.
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressRewardVideoLoadFail,
                                                      StrUtils.msgToStr(error.getErrorCode(), error.getErrorMsg()));
            }
        });
        // loadAD starts the request. Everything else arrives through the listener, which is why
        // the function returns null.
        ctx.expRad.loadAD();
        return null;
    }

}
