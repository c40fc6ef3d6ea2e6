// Stand-in for the app runtime: the page's webview, frame and app; keeps and prints each callback.
package io.dcloud.stub;

import android.app.Activity;
import android.content.Intent;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostActivity extends Activity implements IWebview, IApp {
    public final List<String> callbacks = new ArrayList<>();
    public final Map<ISysEventListener, SysEventType> listeners = new LinkedHashMap<>();

    @Override
    public void registerSysEventListener(ISysEventListener pListener, SysEventType pType) {
        listeners.put(pListener, pType);
    }

    @Override
    public void unregisterSysEventListener(ISysEventListener pListener, SysEventType pType) {
        listeners.remove(pListener, pType);
    }

    private void dispatch(SysEventType pType, Object... pArgs) {
        new LinkedHashMap<>(listeners).forEach((listener, type) -> {
            if (type == pType) {
                listener.onExecute(type, pArgs);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch(SysEventType.onActivityResult, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dispatch(SysEventType.onRequestPermissionsResult, requestCode, permissions, grantResults);
    }

    @Override
    public void callback(String pCallbackId, int pStatus, String pMessage, boolean pKeep) {
        callbacks.add(pCallbackId + (pStatus == JSUtil.OK ? " OK " : " ERROR ") + pMessage + (pKeep ? " keep" : ""));
        System.out.println("page callback: " + callbacks.get(callbacks.size() - 1));
    }

    @Override
    public String convert2AbsFullPath(String pBase, String pPath) {
        // Only the _doc/ and _www/ prefixes are mapped here, under getFilesDir, so _doc/a.mp4
        // becomes filesDir/doc/a.mp4; the runtime also maps other prefixes such as _downloads/ and
        // _documents/.
        return pPath.matches("_(doc|www)/.*") ? getFilesDir() + "/" + pPath.substring(1) : pPath;
    }

    @Override
    public String convert2RelPath(String pPath) {
        return pPath.replace(getFilesDir() + "/doc/", "_doc/");
    }

    @Override
    public String obtainFullUrl() {
        return convert2AbsFullPath(null, "_www/index.html");
    }

    @Override
    public IFrameView obtainFrameView() {
        return () -> this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isStreamApp() {
        // Always false here, whereas the runtime reports whether the running app is a stream app.
        return false;
    }
}
