/*
 * Requests one full-screen video for the configured unit id and forwards each SDK callback as a
 * status event. The shared TTAdContext holds the loaded ad and fullVideoReady. The call clears the
 * flag, the cached callback sets it, and showing clears it again, so true means a cached ad that
 * has not been shown yet. The function returns null at once, and results arrive only as events.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galralix.ane.tt.Constants;
import com.galralix.ane.tt.TTAdContext;
import com.galralix.ane.tt.TTAdExtension;

/**
 * Loads one full-screen video into mttFullVideoAd; it counts as ready once cached.
 */
public class CacheFullScreenVideoFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);

		// Callbacks keep the context of this call, so after dispose they only drop their events.
		final TTAdContext ctx = TTAdExtension.context;
		// Cleared before the request so an earlier ad does not read as ready while this one is
		// pending; a failed load leaves it false.
		ctx.fullVideoReady = false;
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ctx.getFullVideoId())
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.build();
		TTAdSdk.getAdManager().createAdNative(context.getActivity()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				// The level joins the message and the code with an underscore, e.g. message
				// "timeout" and code 20001 give "timeout_20001".
				TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoLoadFail, message + "_" + code);
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				// Stored on load, before caching finishes, so mttFullVideoAd can hold an ad while
				// fullVideoReady is still false.
				ctx.mttFullVideoAd = ad;
				TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoReceive, "全屏视频请求成功");
				ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
					@Override
					public void onAdShow() {
						ctx.fullVideoReady = false;
						TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoShow, "全屏视频展示");
						TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoExposure, "全屏视频曝光");
					}

					@Override
					public void onAdVideoBarClick() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoClicked, "全屏视频点击");
					}

					@Override
					public void onAdClose() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoClosed, "全屏视频关闭");
					}

					@Override
					public void onVideoComplete() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoComplete, "全屏视频播放完成");
					}

					@Override
					public void onSkippedVideo() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoSkipped, "全屏视频跳过");
					}
				});
			}

			@Override
			public void onFullScreenVideoCached() {
				ctx.fullVideoReady = true;
				TTAdExtension.dispatchStatusEventAsync(Constants.onFullVideoCached, "全屏视频缓存成功");
			}
		});
		return null;
	}
}
