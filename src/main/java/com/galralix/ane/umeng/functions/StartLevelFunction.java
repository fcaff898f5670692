/*
 * Reports to the Umeng game agent that the level named by the first argument has started,
 * returning nothing.
 */
package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class StartLevelFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        String level = getStringFromFREObject(args[0]);

        UMGameAgent.startLevel(level);

        return null;
    }
}
