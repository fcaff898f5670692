/*
 * Reports to ActionScript whether the interstitial is ready by wrapping the isIadReady flag of the
 * shared GDTExtension context.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.galralix.ane.gdt.GDTExtension;

public class IsInterstitialReadyFunction extends BaseFunction {

    public IsInterstitialReadyFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The flag is read fresh on each call, and a wrong-thread failure returns null.
        try {
            return FREObject.newObject(GDTExtension.context.isIadReady);
        } catch (FREWrongThreadException e) {
            return null;
        }
    }

}
