package com.galralix.ane.entry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirEntryExtension implements FREExtension {

    /**
     * Whether the user accepted the privacy terms; SplashActivity keeps it in step with the
     * stored answer.
     */
    public static boolean isPrivacyAccepted = false;

    @Override
    public void initialize() {}

    @Override
    public FREContext createContext(String type) {
        return new AirEntryContext();
    }

    @Override
    public void dispose() {}
}
