package com.galralix.ane.gdt.functions;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the functions ActionScript calls: keeps the calling context's Activity and reads the arguments it is passed.
 */
public class BaseFunction implements FREFunction {

    protected Activity activity;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        activity = context.getActivity();
        return null;
    }

    /** Null for a null or unreadable argument. */
    protected String getStringFromFREObject(FREObject object) {
        try {
            return object == null ? null : object.getAsString();
        } catch (Exception e) {
            return null;
        }
    }
}
