/*
 * Holds the event codes passed as the first argument of dispatchStatusEventAsync, so the runtime
 * side receives them as status event codes. Each value spells its own field name. If a field is
 * renamed, its string must stay the same, or listeners on the other side stop matching.
 */
package com.galralix.ane.tt;

public class Constants {


	public static final String onBannerReceive = "onBannerReceive";
	public static final String onBannerFailedReceive = "onBannerFailedReceive";
	public static final String onBannerDismiss = "onBannerDismiss";
	public static final String onBannerClicked = "onBannerClicked";


	/**
	 * MySplashAD and SplashActivity send the splash codes: onSplashReceive when a load returns,
	 * onSplashFailedReceive with a message_code string or a timeout text, onSplashShow,
	 * onSplashClicked, and onSplashDismiss when the splash closes.
	 */
	public static final String onSplashReceive = "onSplashReceive";
	public static final String onSplashFailedReceive = "onSplashFailedReceive";
	public static final String onSplashShow = "onSplashShow";
	public static final String onSplashClicked = "onSplashClicked";
	public static final String onSplashDismiss = "onSplashDismiss";

	/**
	 * This is the only group with render and failed-render codes next to its receive code.
	 */
	public static final String onInterstitialReceive = "onInterstitialReceive";
	public static final String onInterstitialFailedReceive = "onInterstitialFailedReceive";
	public static final String onInterstitialRender = "onInterstitialRender";
	public static final String onInterstitialFailedRender = "onInterstitialFailedRender";
	public static final String onInterstitialPresent = "onInterstitialPresent";
	public static final String onInterstitialDismiss = "onInterstitialDismiss";
	public static final String onInterstitialClicked = "onInterstitialClicked";


	/**
	 * The full-video group and the reward-video group match one for one, with ten codes each,
	 * running from receive to rewarded.
	 */
	public static final String onFullVideoReceive = "onFullVideoReceive";
	public static final String onFullVideoExposure = "onFullVideoExposure";
	public static final String onFullVideoLoadFail = "onFullVideoLoadFail";
	public static final String onFullVideoCached = "onFullVideoCached";
	public static final String onFullVideoShow = "onFullVideoShow";
	public static final String onFullVideoClosed = "onFullVideoClosed";
	public static final String onFullVideoComplete = "onFullVideoComplete";
	public static final String onFullVideoSkipped = "onFullVideoSkipped"; 
	public static final String onFullVideoClicked = "onFullVideoClicked";
	public static final String onFullVideoRewarded = "onFullVideoRewarded";


	/**
	 * If a code is added to either video group, add the same code to the other so the two stay
	 * parallel.
	 */
	public static final String onRewardVideoReceive = "onRewardVideoReceive";
	public static final String onRewardVideoExposure = "onRewardVideoExposure";
	public static final String onRewardVideoLoadFail = "onRewardVideoLoadFail";
	public static final String onRewardVideoCached = "onRewardVideoCached";
	public static final String onRewardVideoShow = "onRewardVideoShow";
	public static final String onRewardVideoClosed = "onRewardVideoClosed";
	public static final String onRewardVideoComplete = "onRewardVideoComplete";
	public static final String onRewardVideoSkipped = "onRewardVideoSkipped";
	public static final String onRewardVideoClicked = "onRewardVideoClicked";
	public static final String onRewardVideoRewarded = "onRewardVideoRewarded";

}
