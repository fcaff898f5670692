/*
 * Reports to ActionScript whether the rewarded video is ready by wrapping the isRadReady flag of
 * the shared GDTExtension context.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.galralix.ane.gdt.GDTExtension;

public class IsRewardedVideoReadyFunction extends BaseFunction {

    public IsRewardedVideoReadyFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // The flag is read fresh on each call, and a wrong-thread failure returns null.
        try {
            return FREObject.newObject(GDTExtension.context.isRadReady);
        } catch (FREWrongThreadException e) {
            return null;
        }
    }

}
