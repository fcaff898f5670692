package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;
import com.qq.e.comm.managers.GDTADManager;

public class InitFunction extends BaseFunction {

    public InitFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // args[0] is the app id; args[1] to args[6] are the unit ids in setKeys order.
        String appId = getStringFromFREObject(args[0]);
        GDTExtension.context.setKeys(getStringFromFREObject(args[1]),
                                     getStringFromFREObject(args[2]),
                                     getStringFromFREObject(args[3]),
                                     getStringFromFREObject(args[4]),
                                     getStringFromFREObject(args[5]),
                                     getStringFromFREObject(args[6]));
        // Without an appId the SDK is not initialised, as in MySplashAD.
        if (appId != null) {
            GDTADManager.getInstance().initWith(activity.getApplicationContext(), appId);
        }
        return null;
    }

}
