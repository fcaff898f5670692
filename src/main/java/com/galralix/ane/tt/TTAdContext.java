/*
 * Native-extension context for the TT ad formats. getFunctions maps each runtime-callable name to
 * its function object. The public, mutable fields hold the loaded ad objects, the banner views and
 * the ready flags for any code holding this context. setKey stores the five ad unit ids returned
 * by the getters, which read null until it runs. dispose clears the static TTAdExtension.context,
 * so later status events are dropped.
 */
package com.galralix.ane.tt;

import android.view.View;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galralix.ane.tt.functions.CacheFullScreenVideoFunction;
import com.galralix.ane.tt.functions.CacheInterstitialFunction;
import com.galralix.ane.tt.functions.CacheRewardVideoFunction;
import com.galralix.ane.tt.functions.HideBannerFunction;
import com.galralix.ane.tt.functions.InitFunction;
import com.galralix.ane.tt.functions.IsReadyFullScreenVideoFunction;
import com.galralix.ane.tt.functions.IsReadyInterstitialFunction;
import com.galralix.ane.tt.functions.IsReadyRewardVideoFunction;
import com.galralix.ane.tt.functions.ShowBannerFunction;
import com.galralix.ane.tt.functions.ShowFullScreenVideoFunction;
import com.galralix.ane.tt.functions.ShowInterstitialFunction;
import com.galralix.ane.tt.functions.ShowRewardVideoFunction;
import com.galralix.ane.tt.functions.ShowSplashFunction;

import java.util.HashMap;
import java.util.Map;

public class TTAdContext extends FREContext {

    /**
     * hideBanner empties TTContainer only while bannerView is set, so TTContainer must be non-null
     * whenever bannerView is.
     */
    public View bannerView = null;
    public RelativeLayout TTContainer = null;
    public TTNativeExpressAd bannerTTAd = null;
    public TTNativeExpressAd interstitialTTAd =null;
    public TTRewardVideoAd mttRewardVideoAd = null;
    public TTFullScreenVideoAd  mttFullVideoAd = null;

    /**
     * The ready flags start false, and nothing in this class sets them.
     */
    public boolean interstitialReady = false;
    public boolean rewardVideoReady = false;
    public boolean fullVideoReady = false;
    public boolean bannerIsInit = false;

    private String splashId;
    private String bannerId;
    private String interstitialId;
    private String rewardVideoId;
    private String fullVideoId;

    @Override
    public void dispose() {
        TTAdExtension.context = null;
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map and new function objects are built on every call. The keys are the names the
        // runtime side calls.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        // There are thirteen names in all: init, splash show, banner show and close, plus cache,
        // show and is-ready for each of interstitial, reward video and full video.
        functionMap.put("initTT", new InitFunction());

        functionMap.put("TTShowSplash", new ShowSplashFunction());

        functionMap.put("TTShowBanner", new ShowBannerFunction());
        functionMap.put("TTCloseBanner", new HideBannerFunction());

        functionMap.put("TTCacheInterstitial", new CacheInterstitialFunction());
        functionMap.put("TTShowInterstitial", new ShowInterstitialFunction());
        functionMap.put("TTIsInterstitialReady", new IsReadyInterstitialFunction());

        functionMap.put("TTCacheRewardVideo", new CacheRewardVideoFunction());
        functionMap.put("TTShowRewardVideo", new ShowRewardVideoFunction());
        functionMap.put("TTIsRewardVideoReady", new IsReadyRewardVideoFunction());

        functionMap.put("TTCacheFullVideo", new CacheFullScreenVideoFunction());
        functionMap.put("TTShowFullVideo", new ShowFullScreenVideoFunction());
        functionMap.put("TTIsFullVideoReady", new IsReadyFullScreenVideoFunction());
        return functionMap;
    }

    /**
     * Overwrites all five ids on every call, including with null values.
     */
    public void setKey(String splashId,String bannerId, String interstitialId, String rewardVideoId, String fullVideoId){
        this.splashId = splashId;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.rewardVideoId = rewardVideoId;
        this.fullVideoId = fullVideoId;
    }

    /**
     * Destroys the banner ad and clears its views. Each step is skipped when its field is already
     * null, so a second call does nothing.
     */
    public void hideBanner(){
        if(bannerTTAd != null) {
            bannerTTAd.destroy();
            bannerTTAd=null;
        }
        if(bannerView != null ) {
            TTContainer.removeAllViews();
            bannerView = null;
        }
    }

    public String getSplashId(){
        return splashId;
    }
    public String getBannerId(){
        return bannerId;
    }
    public String getInterstitialId(){
        return interstitialId;
    }
    public String getRewardVideoId() {
        return rewardVideoId;
    }
    public String getFullVideoId() {
        return fullVideoId;
    }

}
