/*
 * Returns the static privacy-accepted flag of AirEntryExtension to the caller as a Boolean FRE
 * object.
 */
package com.galralix.ane.entry.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.galralix.ane.entry.AirEntryExtension;

public class IsAcceptPrivacyFunction extends BaseFunction {
    
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        try {
            return FREObject.newObject(AirEntryExtension.isPrivacyAccepted);
        } catch (FREWrongThreadException e) {
            // If the call arrives off the runtime thread, the trace is printed and null is
            // returned.
            e.printStackTrace();
        }
        return null;
    }
}
