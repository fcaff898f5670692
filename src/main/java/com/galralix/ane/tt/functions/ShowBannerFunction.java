/*
 * Loads and shows one banner template ad from the stored banner unit id. call works out a pixel
 * size and layout rules, keeps the rules in mlp, and requests the ad with the size in dp. The load
 * callback stores the ad on the shared context and renders it. The render callback then adds the
 * view to the shared TTContainer with mlp and sends a banner event to the runtime. Load errors,
 * empty results and render failures each send the failure event with a message.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galralix.ane.tt.Constants;
import com.galralix.ane.tt.TTAdExtension;
import com.galralix.ane.tt.dialog.DislikeDialog;

import java.util.List;

public class ShowBannerFunction extends BaseFunction
{

	private boolean mHasShowDownloadActive = false;
	/**
	 * These are the layout params from the latest call, read later in the render callback, so a
	 * second call before rendering ends gives the earlier ad the newer params.
	 */
	private RelativeLayout.LayoutParams mlp;
	private TTAdNative mTTAdNative;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context,args);
		
		
		String bannerId = TTAdExtension.context.getBannerId();
		// Without a stored banner id nothing is loaded.
		if (bannerId == null)
		{
			return null;
		}
		
		// Arguments are read by position: 0 is the target width in pixels, 1 and 2 are the ad's
		// width and height for the aspect, and 5 is the position code; 3 and 4 are not read here.
		int width = getIntFromFREObject(args[0]);
		int w = getIntFromFREObject(args[1]);
		int h = getIntFromFREObject(args[2]);
		int position = getIntFromFREObject(args[5]);
		
		// A width of zero or less falls back to the full screen width in pixels.
		if (width <= 0)
		{
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
		}
		int height = 0;
		// Height keeps the w:h aspect at the chosen width; for example width 1080, w 600, h 90
		// gives 1080*90/600 = 162 in integer math. If either is zero, height stays 0, which
		// layoutParams turns into WRAP_CONTENT.
		if (h != 0 && w != 0)
		{
			height = h * width / w;
		}
		mlp = this.layoutParams(position, width, height);

		// The window flags are added once per shared context, on the first banner request.
		if (!TTAdExtension.context.bannerIsInit)
		{
			TTAdExtension.context.bannerIsInit = true;
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}

		TTAdExtension.context.hideBanner();

		mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

		// The SDK takes the express size in dp; width and height are pixels.
		float density = activity.getResources().getDisplayMetrics().density;
		loadExpressAd(bannerId, width / density, height / density);

		return null;
	}

	/**
	 * A zero width or height becomes WRAP_CONTENT, and the position code adds RelativeLayout
	 * alignment rules. Code 1, and any code outside 1 to 6, adds no rule, leaving the banner at
	 * the parent's top left.
	 */
	private RelativeLayout.LayoutParams layoutParams(int position, int width, int height)
	{
		width = width == 0 ?  RelativeLayout.LayoutParams.WRAP_CONTENT : width;
		height = height == 0 ?  RelativeLayout.LayoutParams.WRAP_CONTENT : height;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		switch (position) {
			case 1:
				//顶部
				break;
			case 2:
				//顶部居中
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			case 3:
				//右侧
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			case 4:
				//底部
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				break;
			case 5:
				//底部居中
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			case 6:
				//底部靠右
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
		}
		return lp;
	}

	private void loadExpressAd(String codeId, float width, float height) {
		//创建广告请求参数AdSlot
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId) //广告id
				.setSupportDeepLink(true)
				.setAdCount(1) //请求广告数量为1到3条
				.setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
				.setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
				.build();
		//请求广告，调用Banner模板广告加载
		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			//请求失败回调
			@Override
			public void onError(int code, String message) {
				TTAdExtension.context.hideBanner();
				TTAdExtension.dispatchStatusEventAsync(Constants.onBannerFailedReceive, message + '_' + code);
			}

			//请求成功回调
			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// A null or empty list sends the failure event without calling hideBanner, unlike
				// onError.
				if (ads == null || ads.size() == 0) {
					TTAdExtension.dispatchStatusEventAsync(Constants.onBannerFailedReceive, "返回横幅广告为空");
					return;
				}
				// Only the first ad is used, in line with the request count of 1; it replaces any
				// earlier banner ad reference on the shared context.
				TTAdExtension.context.bannerTTAd = ads.get(0);
				//设置请求广告的交互类型监听
				bindAdListener(TTAdExtension.context.bannerTTAd);
				//调用render方法进行渲染，会回调渲染成功
				TTAdExtension.context.bannerTTAd.render();
			}
		});
	}

	/**
	 * Sets the render, dislike and download listeners on the loaded ad; it runs before render(),
	 * so the render callbacks are already in place.
	 */
	private void bindAdListener(TTNativeExpressAd ad) {
		//设置广告使用的交互类型监听
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
			}

			@Override
			public void onAdShow(View view, int type) {
			}

			//广告渲染失败回调
			@Override
			public void onRenderFail(View view, String msg, int errCode) {
				TTAdExtension.dispatchStatusEventAsync(Constants.onBannerFailedReceive, msg + '_' + errCode);
			}

			//广告渲染成功回调
			@Override
			public void onRenderSuccess(View view, float width, float height) {
				//返回view的宽高 单位 dp
				TTAdExtension.context.TTContainer.addView(view, mlp);

				TTAdExtension.context.bannerView = view;
				TTAdExtension.dispatchStatusEventAsync(Constants.onBannerReceive, "成功接收横幅广告");
			}
		});
		//dislike设置
		bindDislike(ad, false);
		//仅下载类广告需要下载监听
		if (ad.getInteractionType() != 4) {
			return;
		}
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {

			}

			@Override
			public void onInstalled(String fileName, String appName) {
			}
		});
	}

	/**
	 * 设置广告的不喜欢
	 */
	private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
		// In the custom branch, a null DislikeInfo or empty filter words means no dialog is set;
		// picking a filter word calls hideBanner.
		Activity ctx = TTAdExtension.context.getActivity();
		if (customStyle) {
			//使用自定义样式
			final DislikeInfo dislikeInfo = ad.getDislikeInfo();
			if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
				return;
			}
			DislikeDialog dislikeDialog = new DislikeDialog(ctx, dislikeInfo);
			dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
				@Override
				public void onItemClick(FilterWord filterWord) {
					//用户选择不喜欢原因后，移除广告展示
					TTAdExtension.context.hideBanner();
				}
			});
			dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
				@Override
				public void onClick(PersonalizationPrompt personalizationPrompt) {

				}
			});
			ad.setDislikeDialog(dislikeDialog);
			return;
		}
		//使用默认模板中默认dislike弹出样式
		ad.setDislikeCallback(ctx, new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onShow() {

			}

			@Override
			public void onSelected(int position, String value, boolean enforce) {

			}


			@Override
			public void onCancel() {

			}
		});
	}
}
