/*
 * Registers the named functions the ActionScript side can call, and holds the six ad unit ids set
 * by setKeys together with one ad object and one ready flag per cached format. The getters return
 * null until setKeys has run. Each destroy method clears its format's ready flag even when no ad
 * object is held, so a format reads as not ready after release.
 */
package com.galralix.ane.gdt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.galralix.ane.gdt.functions.CacheExpressFullScreenFunction;
import com.galralix.ane.gdt.functions.CacheExpressRewardedVideoFunction;
import com.galralix.ane.gdt.functions.CacheFullScreenFunction;
import com.galralix.ane.gdt.functions.CacheInterstitialFunction;
import com.galralix.ane.gdt.functions.CacheRewardedVideoFunction;
import com.galralix.ane.gdt.functions.InitFunction;
import com.galralix.ane.gdt.functions.IsExpressFullScreenVideoReadyFunction;
import com.galralix.ane.gdt.functions.IsExpressRewardedVideoReadyFunction;
import com.galralix.ane.gdt.functions.IsFullScreenVideoReadyFunction;
import com.galralix.ane.gdt.functions.IsInterstitialReadyFunction;
import com.galralix.ane.gdt.functions.IsRewardedVideoReadyFunction;
import com.galralix.ane.gdt.functions.ShowExpressFullScreenVideoFunction;
import com.galralix.ane.gdt.functions.ShowExpressRewardedVideoFunction;
import com.galralix.ane.gdt.functions.ShowFullScreenVideoFunction;
import com.galralix.ane.gdt.functions.ShowInterstitialFunction;
import com.galralix.ane.gdt.functions.ShowRewardedVideoFunction;
import com.galralix.ane.gdt.functions.ShowSplashFunction;

import java.util.HashMap;
import java.util.Map;

public class GDTExtensionContext extends FREContext {
    
    private String splashId;
    private String expRadId;
    private String radId;
    private String expFadId;
    private String fadId;
    private String iadId;
    
    /**
     * Each ready flag pairs with the ad field of the same prefix (iad, fad, expFad, rad, expRad),
     * and the destroy methods reset both together.
     */
    public boolean isIadReady;
    public boolean isFadReady;
    public boolean isExpFadReady;
    public boolean isRadReady;
    public boolean isExpRadReady;
    public UnifiedInterstitialAD iad;
    /**
     * The full-screen video ad uses the same interstitial type as iad, while its express variant
     * uses the express interstitial type.
     */
    public UnifiedInterstitialAD fad;
    public ExpressInterstitialAD expFad;
    public ExpressRewardVideoAD expRad;
    public RewardVideoAD rad;
    
    
    @Override
    public void dispose() {
        // Clearing the static reference makes GDTExtension.dispatchStatusEventAsync drop later
        // events instead of sending them through a disposed context.
        GDTExtension.context = null;
    }
    
    @Override
    public Map<String, FREFunction> getFunctions() {
        // Keys are the names the ActionScript side passes when calling. There is one init entry,
        // one splash entry, and a cache, ready and show entry for each of the five cached formats,
        // 17 in all, with new function instances on each call.
        final Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("initGdt", new InitFunction());
        functionMap.put("gdtShowSplash", new ShowSplashFunction());
        functionMap.put("gdtCacheInterstitial", new CacheInterstitialFunction());
        functionMap.put("gdtIsInterstitialReady", new IsInterstitialReadyFunction());
        functionMap.put("gdtShowInterstitial", new ShowInterstitialFunction());
        functionMap.put("gdtCacheExpressFullScreenVideo", new CacheExpressFullScreenFunction());
        functionMap.put("gdtIsExpressFullScreenVideoReady", new IsExpressFullScreenVideoReadyFunction());
        functionMap.put("gdtShowExpressFullScreenVideo", new ShowExpressFullScreenVideoFunction());
        functionMap.put("gdtCacheFullScreenVideo", new CacheFullScreenFunction());
        functionMap.put("gdtIsFullScreenVideoReady", new IsFullScreenVideoReadyFunction());
        functionMap.put("gdtShowFullScreenVideo", new ShowFullScreenVideoFunction());
        functionMap.put("gdtCacheRewardedVideo", new CacheRewardedVideoFunction());
        functionMap.put("gdtIsRewardedVideoReady", new IsRewardedVideoReadyFunction());
        functionMap.put("gdtShowRewardedVideo", new ShowRewardedVideoFunction());
        functionMap.put("gdtCacheExpressRewardedVideo", new CacheExpressRewardedVideoFunction());
        functionMap.put("gdtIsExpressRewardedVideoReady", new IsExpressRewardedVideoReadyFunction());
        functionMap.put("gdtShowExpressRewardedVideo", new ShowExpressRewardedVideoFunction());
        return functionMap;
    }
    
    /**
     * All parameters are Strings assigned by position, in the order splash, express rewarded,
     * rewarded, express full-screen, full-screen, interstitial, so swapped arguments compile and
     * silently mix up unit ids.
     */
    public void setKeys(final String splashId,
                        final String expRadId,
                        final String radId,
                        final String expFadId,
                        final String fadId,
                        final String iadId) {
        this.splashId = splashId;
        this.expRadId = expRadId;
        this.radId = radId;
        this.expFadId = expFadId;
        this.fadId = fadId;
        this.iadId = iadId;
    }
    
    public String getSplashId() {
        return splashId;
    }
    
    public String getIadId() {
        return iadId;
    }
    
    public String getExpFadId() {
        return expFadId;
    }
    
    public String getFadId() {
        return fadId;
    }
    
    public String getExpRadId() {
        return expRadId;
    }
    
    public String getRadId() {
        return radId;
    }
    
    public void destroyIad() {
        if (iad != null) {
            // The ad is closed before it is destroyed, then dropped, so a later destroy call skips
            // straight to clearing the flag.
            iad.close();
            iad.destroy();
            iad = null;
        }
        isIadReady = false;
    }
    
    public void destroyExpFad() {
        // Unlike destroyIad and destroyFad, only destroy is called here, with no close first.
        if (expFad != null) {
            expFad.destroy();
            expFad = null;
        }
        isExpFadReady = false;
    }
    
    public void destroyFad() {
        if (fad != null) {
            fad.close();
            fad.destroy();
            fad = null;
        }
        isFadReady = false;
    }
    
    public void destroyRad() {
        // The rewarded formats get no destroy call; release here means dropping the reference and
        // clearing the flag.
        rad = null;
        isRadReady = false;
    }
    
    public void destroyExpRad() {
        isExpRadReady = false;
        expRad = null;
    }
}
