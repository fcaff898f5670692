/*
 * Sends a named event with the shared string parameter map from the extension context. It then
 * gives the context a fresh empty map and reports "OnEventString" asynchronously.
 */
package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.umeng.UMengExtension;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class OnEventStringFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String eventId = getStringFromFREObject(args[0]);

        UMGameAgent.onEvent(context.getActivity(), eventId, UMengExtension.context.stringMap);
        // The map is replaced rather than cleared, so the instance already handed to the SDK is
        // left untouched.
        UMengExtension.context.stringMap = new HashMap<>();

        UMengExtension.dispatchStatusEventAsync("onDataReceive", "OnEventString");

        return null;
    }
}
