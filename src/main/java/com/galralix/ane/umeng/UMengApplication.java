/*
 * Configures the Umeng SDK and game agent as the application process starts, passing no key or
 * channel in code, and enables automatic page collection.
 */
package com.galralix.ane.umeng;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMengApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(this);
        UMGameAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
