package com.galralix.ane.entry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.galralix.ane.entry.functions.IsAcceptPrivacyFunction;

import java.util.HashMap;
import java.util.Map;

public class AirEntryContext extends FREContext {

    @Override
    public void dispose() {}

    @Override
    public Map<String, FREFunction> getFunctions() {
        // The key is the name ActionScript passes when it calls into the extension.
        Map<String, FREFunction> functions = new HashMap<>();
        functions.put("isAcceptPrivacy", new IsAcceptPrivacyFunction());
        return functions;
    }
}
