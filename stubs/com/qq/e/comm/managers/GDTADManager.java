// Stand-in for the GDT ad SDK (an ad service that no registry serves), written for this
// project's calls. Deterministic, no network; callbacks come on the main looper.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    // Remembers the app id; a non-empty one counts as initialised.
    public void initWith(Context context, String appId) {
        this.appId = appId;
    }

    public boolean isInitialized() {
        return appId != null && !appId.isEmpty();
    }
}
