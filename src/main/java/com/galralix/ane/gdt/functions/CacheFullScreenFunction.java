/*
 * Loads a unified interstitial in its full-screen form into the fad slot, kept apart from the iad
 * slot that the plain interstitial uses. isFadReady, read by IsFullScreenVideoReadyFunction, turns
 * true in onADReceive and false in onNoAD or onADClosed. Every callback is forwarded as its own
 * status event.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.Constants;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.gdt.GDTExtensionContext;
import com.galralix.ane.gdt.StrUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class CacheFullScreenFunction extends BaseFunction {

    public CacheFullScreenFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The flag is kept on the context of this call, so callbacks after dispose only drop
        // their events.
        final GDTExtensionContext ctx = GDTExtension.context;
        // The old fad is destroyed before reassignment, so only one full-screen ad is held at a
        // time.
        ctx.destroyFad();
        // getFadId supplies the unit id that setKeys stored when initGdt ran.
        ctx.fad = new UnifiedInterstitialAD(activity, ctx.getFadId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Readiness is marked at receipt, before onVideoCached, so the flag can be true
                // while the video is still caching.
                ctx.isFadReady = true;
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoReceive, "");
            }

            @Override
            public void onVideoCached() {
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoCached, "");
            }

            @Override
            public void onNoAD(AdError error) {
                // A failed load clears the flag and reports the code and message joined by
                // StrUtils.msgToStr.
                ctx.isFadReady = false;
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoLoadFail,
                                                      StrUtils.msgToStr(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADOpened() {
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoShow, "");
            }

            @Override
            public void onADExposure() {
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoExposure, "");
            }

            @Override
            public void onADClicked() {
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoClicked, "");
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app is only reported; the ad stays marked ready until it closes.
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoLeftApp, "");
            }

            @Override
            public void onADClosed() {
                ctx.isFadReady = false;
                GDTExtension.dispatchStatusEventAsync(Constants.onFullVideoClosed, "");
            }
        });
        // The same class and listener type serve the interstitial slot, but this slot loads with
        // loadFullScreenAD rather than loadAD; the call returns null either way.
        ctx.fad.loadFullScreenAD();
        return null;
    }

}
