/*
 * Shows the GDT interstitial only when iad reports itself valid, and returns null either way.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;

public class ShowInterstitialFunction extends BaseFunction {

    public ShowInterstitialFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // When iad is not valid the call is silently skipped and no event is sent.
        if (GDTExtension.context.iad.isValid()) {
            GDTExtension.context.iad.show();
        }
        return null;
    }

}
