/*
 * Acts as the extension entry point and keeps the context it creates in a static field, so ad
 * callbacks anywhere in the package can send status events through it.
 */
package com.galralix.ane.gdt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GDTExtension implements FREExtension {
    
    public static GDTExtensionContext context = null;
    
    @Override
    public FREContext createContext(final String type) {
        return GDTExtension.context = new GDTExtensionContext();
    }
    
    @Override
    public void dispose() {
        GDTExtension.context = null;
    }
    
    @Override
    public void initialize() {
    }
    
    /**
     * Events are dropped silently when no context exists.
     */
    public static void dispatchStatusEventAsync(final String code, final String level) {
        if (GDTExtension.context != null) {
            GDTExtension.context.dispatchStatusEventAsync(code, level);
        }
    }
}
