package com.galralix.ane.umeng.functions;

import android.app.Activity;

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

        // args[0] is the app key and args[1] the channel.
        String umeng_APPKEY = getStringFromFREObject(args[0]);
        String umeng_CHANNEL = getStringFromFREObject(args[1]);

        Activity activity = context.getActivity();

        // Unlike InitManager, this sets up the SDK again on every call.
        UMConfigure.init(activity.getApplication(), umeng_APPKEY, umeng_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(activity.getApplication());
        UMGameAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Echoes the app key back as the event level.
        UMengExtension.dispatchStatusEventAsync("onDataReceive", umeng_APPKEY);

        return null;
    }
}
