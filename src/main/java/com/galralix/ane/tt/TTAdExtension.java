/*
 * Keeps the newest context in a static field so code without a context reference can send status
 * events. Each createContext call replaces that field.
 */
package com.galralix.ane.tt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class TTAdExtension implements FREExtension {

    public static TTAdContext context;

    @Override
    public void initialize() {}

    @Override
    public FREContext createContext(String type) {
        context = new TTAdContext();
        return context;
    }

    @Override
    public void dispose() {
        context = null;
    }

    public static void dispatchStatusEventAsync(String eventName, String param) {
        // When there is no live context, the event is dropped.
        if (context != null) {
            context.dispatchStatusEventAsync(eventName, param);
        }
    }

}
