// Stand-in for the app runtime's SDK.
package io.dcloud.common.util;

public class PdrUtil {
    public static String getDefaultPrivateDocPath(String pName, String pExt) {
        return pName == null || pName.isEmpty() ? "_doc/" + System.currentTimeMillis() + "." + pExt : pName;
    }
}
