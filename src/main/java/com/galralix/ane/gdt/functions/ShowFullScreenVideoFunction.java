/*
 * Shows the GDT full-screen ad when the fad object reports itself valid, and does nothing
 * otherwise; either way it returns null to the caller.
 */
package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;

public class ShowFullScreenVideoFunction extends BaseFunction {

    public ShowFullScreenVideoFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // super.call runs first, before the check and before activity is read.
        super.call(context, args);

        if (GDTExtension.context.fad.isValid()) {
            GDTExtension.context.fad.showFullScreenAD(activity);
        }
        return null;
    }

}
