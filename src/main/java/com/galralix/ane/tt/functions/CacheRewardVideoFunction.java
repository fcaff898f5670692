/*
 * Requests one reward video for the configured unit and forwards every SDK callback as a status
 * event. The shared TTAdContext keeps the ad in mttRewardVideoAd and tracks rewardVideoReady. The
 * flag is cleared when this function is called, set when the video is cached, and cleared again
 * when it is shown. The call returns null straight away; the outcome arrives only as events.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galralix.ane.tt.Constants;
import com.galralix.ane.tt.TTAdContext;
import com.galralix.ane.tt.TTAdExtension;

/**
 * Loads one reward video into mttRewardVideoAd; it counts as ready once cached.
 */
public class CacheRewardVideoFunction extends BaseFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);

		// Callbacks keep the context of this call, so after dispose they only drop their events.
		final TTAdContext ctx = TTAdExtension.context;
		// Cleared first so a pending request never reads as ready; if loading fails, the flag
		// stays false.
		ctx.rewardVideoReady = false;
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ctx.getRewardVideoId())
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.build();
		TTAdSdk.getAdManager().createAdNative(context.getActivity()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoLoadFail, message + "_" + code);
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				// Stored on load, before caching completes, while the ready flag is still false.
				ctx.mttRewardVideoAd = ad;
				TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoReceive, "激励视频请求成功");
				ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						ctx.rewardVideoReady = false;
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoShow, "激励视频展示");
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoExposure, "激励视频曝光");
					}

					@Override
					public void onAdVideoBarClick() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoClicked, "激励视频点击");
					}

					@Override
					public void onAdClose() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoClosed, "激励视频关闭");
					}

					@Override
					public void onVideoComplete() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoComplete, "激励视频播放完成");
					}

					@Override
					public void onVideoError() {
						// A playback error reuses the load-failure event code, so listeners
						// receive onRewardVideoLoadFail with a fixed message and no code.
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoLoadFail, "激励视频播放出错");
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						// The level is the reward name and amount joined by an underscore, e.g.
						// name coin and amount 10 give "coin_10". rewardVerify is not forwarded,
						// so this event fires whether or not verification passed.
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoRewarded, rewardName + "_" + rewardAmount);
					}

					@Override
					public void onSkippedVideo() {
						TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoSkipped, "激励视频跳过");
					}
				});
			}

			@Override
			public void onRewardVideoCached() {
				ctx.rewardVideoReady = true;
				TTAdExtension.dispatchStatusEventAsync(Constants.onRewardVideoCached, "激励视频缓存成功");
			}
		});
		return null;
	}
}
