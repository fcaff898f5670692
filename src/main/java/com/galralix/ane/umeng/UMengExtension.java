/*
 * Keeps the context most recently made by createContext in a static field, through which the
 * static dispatchStatusEventAsync sends status events to ActionScript.
 */
package com.galralix.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class UMengExtension implements FREExtension {

    public static UMengContext context;

    @Override
    public void initialize() {}

    @Override
    public FREContext createContext(String type) {
        // Each call replaces the context kept from any earlier call.
        context = new UMengContext();
        return context;
    }

    @Override
    public void dispose() {
        context = null;
    }

    public static void dispatchStatusEventAsync(String code, String level) {
        // Events sent before any context exists or after dispose are dropped.
        if (context != null) {
            context.dispatchStatusEventAsync(code, level);
        }
    }
}
