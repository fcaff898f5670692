/*
 * Loads one express full-screen ad into the expFad slot of the shared GDT context and forwards
 * each SDK callback as a status event. isExpFadReady, which IsExpressFullScreenVideoReadyFunction
 * returns, is set in onAdLoaded and cleared in onClose or onError. It therefore reads true from
 * load until the ad closes, and another cache call is needed before the next show.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.Constants;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.gdt.GDTExtensionContext;
import com.galralix.ane.gdt.StrUtils;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.comm.util.AdError;

public class CacheExpressFullScreenFunction extends BaseFunction {

    public CacheExpressFullScreenFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The flag is kept on the context of this call, so callbacks after dispose only drop
        // their events.
        final GDTExtensionContext ctx = GDTExtension.context;
        // The previous ad in this slot is destroyed before it is replaced, so expFad holds only
        // the newest load.
        ctx.destroyExpFad();
        // The unit id is the one setKeys stored from initGdt's arguments, and the ad is bound to
        // the Activity this call came with.
        ctx.expFad = new ExpressInterstitialAD(activity, ctx.getExpFadId(), new ExpressInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // The flag is set before the event is dispatched, so a handler of the event that
                // asks for readiness already sees true.
                ctx.isExpFadReady = true;
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoReceive, "");
            }

            @Override
            public void onVideoCached() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoCached, "");
            }

            @Override
            public void onShow() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoShow, "");
            }

            @Override
            public void onExpose() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoExposure, "");
            }

            @Override
            public void onClick() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoClicked, "");
            }

            @Override
            public void onVideoComplete() {
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoComplete, "");
            }

            @Override
            public void onClose() {
                // Showing and exposure leave the flag true; only close or error clears it.
                ctx.isExpFadReady = false;
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoClosed, "");
            }

            @Override
            public void onError(AdError error) {
                ctx.isExpFadReady = false;
                // Only failure carries a payload: the error code and message joined by
                // StrUtils.msgToStr. Every other event sends "".
                GDTExtension.dispatchStatusEventAsync(Constants.onExpressFullVideoLoadFail,
                                                      StrUtils.msgToStr(error.getErrorCode(), error.getErrorMsg()));
            }
        });
        // Loading starts only once the listener and field are in place. The result comes back
        // solely through the callbacks, and the call itself returns null.
        ctx.expFad.loadFullScreenAD();
        return null;
    }

}
