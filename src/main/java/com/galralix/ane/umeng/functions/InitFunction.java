/*
 * Configures the Umeng SDK with an app key and channel given as the first two arguments. It then
 * enables automatic page collection and echoes the key back in an asynchronous "onDataReceive"
 * status event.
 */
package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.umeng.UMengExtension;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class InitFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String appKey = getStringFromFREObject(args[0]);
        String channel = getStringFromFREObject(args[1]);

        // Unlike InitManager, nothing here stops a second call from repeating the setup.
        UMConfigure.init(activity.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(activity.getApplication());
        UMGameAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMengExtension.dispatchStatusEventAsync("onDataReceive", appKey);

        return null;
    }
}
