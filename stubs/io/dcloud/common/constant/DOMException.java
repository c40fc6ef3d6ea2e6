// Stand-in for the app runtime's SDK.
package io.dcloud.common.constant;

import org.json.JSONObject;

public class DOMException {
    public static String toJSON(int pCode, String pMessage) {
        return "{\"code\":" + pCode + ",\"message\":" + JSONObject.quote(pMessage) + "}";
    }
}
