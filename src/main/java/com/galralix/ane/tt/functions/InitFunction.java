/*
 * Sets up the ad platform SDK from the runtime's arguments and stores the ad unit ids on the
 * shared extension context, where the show and ready functions read them later. When an app id is
 * given, the SDK is started with a fixed configuration. When a banner id is given, a full-screen
 * RelativeLayout is laid over the activity content to hold banner views. This must run before
 * ShowBannerFunction, whose render callback adds its view into that layout.
 */
package com.galralix.ane.tt.functions;

import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galralix.ane.tt.TTAdExtension;

public class InitFunction extends BaseFunction
{

  @Override
  public FREObject call(FREContext context, FREObject[] args)
  {
    super.call(context, args);

    // Arguments are read by position: 0 app name, 1 app id, 2 to 6 ad unit ids (splash, banner,
    // full-screen video, interstitial, reward video). All seven must be passed.
    String appName = getStringFromFREObject(args[0]);
    String appId = getStringFromFREObject(args[1]);
    String splashId = getStringFromFREObject(args[2]);
    String bannerId = getStringFromFREObject(args[3]);
    String videoId = getStringFromFREObject(args[4]);
    String interstitialId = getStringFromFREObject(args[5]);

    String rewardVideoId = getStringFromFREObject(args[6]);

    // setKey takes the ids in a different order from the arguments: splash, banner, interstitial,
    // reward video, then full-screen video.
    TTAdExtension.context.setKey(splashId, bannerId, interstitialId, rewardVideoId, videoId);

    //在启动类中，初始化并启动SDK
    if (appId != null && !appId.isEmpty())
    {
      TTAdSdk.init(activity,
        new TTAdConfig.Builder()
          .appId(appId)
          .useTextureView(true) //默认使用SurfaceView播放视频广告,当有SurfaceView冲突的场景，可以使用TextureView
          .appName(appName)
          .titleBarTheme(1)
          .allowShowNotify(true) //是否允许sdk展示通知栏提示
          .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
          .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
          .supportMultiProcess(false) //是否支持多进程
          .build());
    }

    if (bannerId != null)
    {
      TTAdExtension.context.TTContainer = new RelativeLayout(activity);

      activity.addContentView(TTAdExtension.context.TTContainer, new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    return null;
  }
}
