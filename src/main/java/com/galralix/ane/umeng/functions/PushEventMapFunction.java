package com.galralix.ane.umeng.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.galralix.ane.umeng.UMengExtension;

public class PushEventMapFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        // args[0] is the attribute key and args[1] its value, kept for the next event call.
        String key = getStringFromFREObject(args[0]);
        String value = getStringFromFREObject(args[1]);
        UMengExtension.context.stringMap.put(key, value);
        UMengExtension.context.objectMap.put(key, value);

        return null;
    }
}
