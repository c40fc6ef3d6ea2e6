// Stand-in for the app runtime's SDK.
package io.dcloud.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
    public static JSONObject createJSONObject(String pJson) {
        try {
            return pJson == null ? null : new JSONObject(pJson);
        } catch (JSONException e) {
            return null;
        }
    }
}
