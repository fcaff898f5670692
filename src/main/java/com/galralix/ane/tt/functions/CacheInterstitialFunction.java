/*
 * Requests one interstitial express ad, renders it, and forwards load, render and interaction
 * callbacks as status events. The ad goes into the shared TTAdContext's interstitialTTAd.
 * interstitialReady is cleared when this function is called, set when rendering succeeds, and
 * cleared again when the ad is shown or dismissed. Nothing is returned; callers learn the outcome
 * only from the events.
 */
package com.galralix.ane.tt.functions;

import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galralix.ane.tt.Constants;
import com.galralix.ane.tt.TTAdContext;
import com.galralix.ane.tt.TTAdExtension;

import java.util.List;

/**
 * Loads one interstitial express ad into interstitialTTAd; it counts as ready once rendered.
 */
public class CacheInterstitialFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);

		// Callbacks keep the context of this call, so after dispose they only drop their events.
		final TTAdContext ctx = TTAdExtension.context;
		ctx.interstitialReady = false;
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ctx.getInterstitialId())
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(300, 450) //期望模板广告view的size,单位dp
				.setImageAcceptedSize(640, 320)
				.build();
		TTAdSdk.getAdManager().createAdNative(context.getActivity()).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialFailedReceive, message + "_" + code);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// A null or empty list is reported as a load failure with a fixed message and no
				// code, and the ready flag stays false.
				if (ads == null || ads.size() == 0) {
					TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialFailedReceive, "返回插屏广告为空");
					return;
				}
				// Only the first ad is kept; the slot asks for one with setAdCount(1).
				ctx.interstitialTTAd = ads.get(0);
				TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialReceive, "插屏广告请求成功");
				// The listener is attached before render() is called, so the render callbacks
				// reach it.
				ctx.interstitialTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialClicked, "插屏广告点击");
					}

					@Override
					public void onAdShow(View view, int type) {
						ctx.interstitialReady = false;
						TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialPresent, "插屏广告展示");
					}

					@Override
					public void onRenderFail(View view, String msg, int code) {
						// A failed render leaves interstitialReady false, so the stored ad is
						// never reported ready.
						TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialFailedRender, msg + "_" + code);
					}

					@Override
					public void onRenderSuccess(View view, float width, float height) {
						ctx.interstitialReady = true;
						TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialRender, "插屏广告渲染成功");
					}

					@Override
					public void onAdDismiss() {
						ctx.interstitialReady = false;
						TTAdExtension.dispatchStatusEventAsync(Constants.onInterstitialDismiss, "插屏广告关闭");
					}
				});
				// Rendering is the only step that sets the ready flag; a load alone never does.
				ctx.interstitialTTAd.render();
			}
		});
		return null;
	}
}
