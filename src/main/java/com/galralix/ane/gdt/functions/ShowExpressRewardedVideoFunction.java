/*
 * Shows the express rewarded video through the shared GDTExtension context when its isExpRadReady
 * flag is set, and always returns null.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;

public class ShowExpressRewardedVideoFunction extends BaseFunction {

    public ShowExpressRewardedVideoFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The gate is the ready flag, not expRad.isValid(), so a false flag makes the call do
        // nothing.
        if (GDTExtension.context.isExpRadReady) {
            GDTExtension.context.expRad.showAD(activity);
        }
        return null;
    }

}
