/*
 * Forwards a pause of the context's activity to the Umeng game agent; returns nothing and sends no
 * status event.
 */
package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class OnPauseFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        UMGameAgent.onPause(context.getActivity());

        return null;
    }
}
