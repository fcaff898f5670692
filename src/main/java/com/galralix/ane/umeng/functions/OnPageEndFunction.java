/*
 * Ends the page named by the first argument in the Umeng game agent. It then reports "onPageEnd"
 * through an asynchronous status event so the ActionScript side knows the call ran.
 */
package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.umeng.UMengExtension;
import com.umeng.analytics.game.UMGameAgent;

public class OnPageEndFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String pageName = getStringFromFREObject(args[0]);
        UMGameAgent.onPageEnd(pageName);
        UMengExtension.dispatchStatusEventAsync("onDataReceive", "onPageEnd");

        return null;
    }
}
