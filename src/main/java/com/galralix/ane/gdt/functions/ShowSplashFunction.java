/*
 * Launches the GDT splash activity for the configured splash id, and returns null to the caller
 * whether or not it launched.
 */
package com.galralix.ane.gdt.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.gdt.GDTExtension;
import com.galralix.ane.gdt.SplashActivity;

public class ShowSplashFunction extends BaseFunction {

    public ShowSplashFunction() {
        super();
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        String splashId = GDTExtension.context.getSplashId();
        // With no splash id set, no activity is started.
        if (splashId == null) return null;

        Intent intent = new Intent(activity, SplashActivity.class);
        // The id reaches SplashActivity as the "gdtSplashId" extra.
        intent.putExtra("gdtSplashId", splashId);
        activity.startActivity(intent);
        return null;
    }

}
