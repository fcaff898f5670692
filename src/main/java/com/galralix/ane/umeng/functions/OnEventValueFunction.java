/*
 * Sends a named event with the shared string parameter map and an integer value taken from the
 * second argument. It then resets the map and reports "OnEventValue". Because this map is shared
 * with the string event call, whichever call runs first consumes the staged parameters.
 */
package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.umeng.UMengExtension;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class OnEventValueFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String eventId = getStringFromFREObject(args[0]);
        int value = getIntFromFREObject(args[1]);

        UMGameAgent.onEventValue(context.getActivity(), eventId, UMengExtension.context.stringMap, value);
        UMengExtension.context.stringMap = new HashMap<>();
        UMengExtension.dispatchStatusEventAsync("onDataReceive", "OnEventValue");

        return null;
    }
}
