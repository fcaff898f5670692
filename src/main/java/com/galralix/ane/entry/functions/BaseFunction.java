package com.galralix.ane.entry.functions;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the functions ActionScript calls: keeps the calling context's Activity.
 */
public class BaseFunction implements FREFunction {

    protected Activity activity;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        activity = context.getActivity();
        return null;
    }
}
