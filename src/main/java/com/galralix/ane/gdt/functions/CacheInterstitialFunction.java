/*
 * Loads one unified interstitial into the shared context's iad slot and forwards its callbacks as
 * status events. isIadReady, returned by IsInterstitialReadyFunction, is true from onADReceive
 * until onNoAD or onADClosed. So a cache, a show and a close leave it false, and the next show
 * needs another cache call.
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

public class CacheInterstitialFunction extends BaseFunction {

    public CacheInterstitialFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The flag is kept on the context of this call, so callbacks after dispose only drop
        // their events.
        final GDTExtensionContext ctx = GDTExtension.context;
        // Destroying the held ad first ensures iad refers only to the ad created below.
        ctx.destroyIad();
        // getIadId returns the unit id setKeys saved from initGdt's arguments.
        ctx.iad = new UnifiedInterstitialAD(activity, ctx.getIadId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The flag is set before the event is dispatched, so the host sees true if it asks
                // on receipt.
                ctx.isIadReady = true;
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialReceive, "");
            }

            @Override
            public void onVideoCached() {
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialCached, "");
            }

            @Override
            public void onNoAD(AdError error) {
                ctx.isIadReady = false;
                // On failure the event level is the error code and message joined by
                // StrUtils.msgToStr, and the flag is cleared.
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialFailedReceive,
                                                      StrUtils.msgToStr(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADOpened() {
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialShow, "");
            }

            @Override
            public void onADExposure() {
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialExposure, "");
            }

            @Override
            public void onADClicked() {
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialClicked, "");
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application changes no flag.
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialLeftApp, "");
            }

            @Override
            public void onADClosed() {
                ctx.isIadReady = false;
                // A close clears readiness and is reported under the dismiss code.
                GDTExtension.dispatchStatusEventAsync(Constants.onInterstitialDismiss, "");
            }
        });
        // loadAD, not the full-screen load, starts the request; outcomes arrive only through the
        // listener above.
        ctx.iad.loadAD();
        return null;
    }

}
