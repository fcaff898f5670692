/*
 * Packs an error code and message into a JSON object string; for example, code 7 and "m" give
 * {"code":7,"msg":"m"}, with keys in any order.
 */
package com.galralix.ane.gdt;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StrUtils {
    
    public static String msgToStr(final int code, final String msg) {
        final Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return new JSONObject(map).toString();
    }
}
