/*
 * Sends a named event to the Umeng game agent, with the second argument as an optional label. It
 * then reports "onEvent" through an asynchronous status event.
 */
package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.umeng.UMengExtension;
import com.umeng.analytics.game.UMGameAgent;

public class OnEventFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String eventId = getStringFromFREObject(args[0]);
        String label = getStringFromFREObject(args[1]);

        // A null label selects the overload that takes no label.
        if (label == null) {
            UMGameAgent.onEvent(activity, eventId);
        } else {
            UMGameAgent.onEvent(activity, eventId, label);
        }

        UMengExtension.dispatchStatusEventAsync("onDataReceive", "onEvent");

        return null;
    }
}
