package com.galralix.ane.gdt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;

public class ShowExpressFullScreenVideoFunction extends BaseFunction {

    public ShowExpressFullScreenVideoFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // Nothing is shown unless the cached express ad reports itself valid; null is always
        // returned.
        if (GDTExtension.context.expFad.isValid()) {
            GDTExtension.context.expFad.showFullScreenAD(activity);
        }
        return null;
    }

}
