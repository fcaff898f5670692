/*
 * Answers ActionScript's readiness query for the express full-screen video by wrapping the
 * isExpFadReady flag of the shared GDTExtension context as an FREObject.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.galralix.ane.gdt.GDTExtension;

public class IsExpressFullScreenVideoReadyFunction extends BaseFunction {

    public IsExpressFullScreenVideoReadyFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // When newObject throws FREWrongThreadException, ActionScript receives null instead of a
        // boolean.
        try {
            return FREObject.newObject(GDTExtension.context.isExpFadReady);
        } catch (FREWrongThreadException e) {
            return null;
        }
    }

}
