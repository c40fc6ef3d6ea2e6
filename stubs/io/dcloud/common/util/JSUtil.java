// Stand-in for the app runtime's SDK.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.constant.DOMException;

import java.nio.file.Path;
import java.nio.file.Paths;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    public static void execCallback(IWebview pWebview, String pCallbackId, String pMessage, int pStatus, boolean pKeep) {
        execCallback(pWebview, pCallbackId, pMessage, pStatus, false, pKeep);
    }

    /**
     * Ignores pIsJson; the runtime gives a JSON message to the page as an object, not text.
     */
    public static void execCallback(IWebview pWebview, String pCallbackId, String pMessage, int pStatus, boolean pIsJson, boolean pKeep) {
        pWebview.callback(pCallbackId, pStatus, pMessage, pKeep);
    }

    public static boolean checkOperateDirErrorAndCallback(IWebview pWebview, String pCallbackId, String pPath) {
        Path www = Paths.get(pWebview.obtainFrameView().obtainApp().convert2AbsFullPath(null, "_www/"));
        if(!Paths.get(pPath).normalize().startsWith(www)) {
            return false;
        }
        execCallback(pWebview, pCallbackId, DOMException.toJSON(-5, "IO \u9519\u8bef"), ERROR, true, false);
        return true;
    }
}
