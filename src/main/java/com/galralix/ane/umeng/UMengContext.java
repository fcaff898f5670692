/*
 * Exposes the Umeng calls to ActionScript by name and holds two pending parameter maps shared by
 * the event functions. The string, value and object event calls send the current map with their
 * event and then swap in a new empty map, so each batch of parameters goes with one event only.
 * Disposing the context clears the static reference in UMengExtension that those functions read.
 */
package com.galralix.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.galralix.ane.umeng.functions.FailLevelFunction;
import com.galralix.ane.umeng.functions.FinishLevelFunction;
import com.galralix.ane.umeng.functions.InitFunction;
import com.galralix.ane.umeng.functions.OnEventFunction;
import com.galralix.ane.umeng.functions.OnEventObjectFunction;
import com.galralix.ane.umeng.functions.OnEventStringFunction;
import com.galralix.ane.umeng.functions.OnEventValueFunction;
import com.galralix.ane.umeng.functions.OnPageEndFunction;
import com.galralix.ane.umeng.functions.OnPageStartFunction;
import com.galralix.ane.umeng.functions.OnPauseFunction;
import com.galralix.ane.umeng.functions.OnResumeFunction;
import com.galralix.ane.umeng.functions.PushEventMapFunction;
import com.galralix.ane.umeng.functions.StartLevelFunction;

import java.util.HashMap;
import java.util.Map;

public class UMengContext extends FREContext {
    /**
     * Parameters for the next string or value event; public and non-final so the function classes
     * can replace it after each send.
     */
    public HashMap<String, String> stringMap = new HashMap<>();
    /**
     * Parameters for the next object event, replaced the same way after each send.
     */
    public HashMap<String, Object> objectMap = new HashMap<>();

    @Override
    public void dispose() {
        // Function classes that read UMengExtension.context get null after this runs.
        UMengExtension.context = null;
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Each call builds a new map with new function objects; the keys are the names
        // ActionScript calls, so renaming one breaks the matching caller.
        Map<String, FREFunction> functions = new HashMap<>();
        functions.put("umengSetKeys", new InitFunction());
        functions.put("umengOnPageStart", new OnPageStartFunction());
        functions.put("umengOnPageEnd", new OnPageEndFunction());
        functions.put("umengStartLevel", new StartLevelFunction());
        functions.put("umengFinishLevel", new FinishLevelFunction());
        functions.put("umengFailLevel", new FailLevelFunction());
        functions.put("umengOnEvent", new OnEventFunction());
        functions.put("umengPushEventMap", new PushEventMapFunction());
        functions.put("umengOnEventString", new OnEventStringFunction());
        functions.put("umengOnEventObject", new OnEventObjectFunction());
        functions.put("umengOnEventValue", new OnEventValueFunction());
        functions.put("umengOnResume", new OnResumeFunction());
        functions.put("umengOnPause", new OnPauseFunction());
        return functions;
    }
}
