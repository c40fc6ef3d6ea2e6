// Stand-in for the app runtime's SDK.
package io.dcloud.common.adapter.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;

public class PermissionUtil {
    public static void usePermission(Activity pActivity, boolean pStreamApp, String pPermission, StreamPermissionRequest pRequest) {
        String permission = "android.permission." + pPermission;
        if (pActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            pRequest.onGranted(pPermission);
        } else {
            pRequest.permission = pPermission;
            pRequest.app.registerSysEventListener(pRequest, ISysEventListener.SysEventType.onRequestPermissionsResult);
            pActivity.requestPermissions(new String[]{permission}, 1);
        }
    }

    public abstract static class StreamPermissionRequest implements ISysEventListener {
        private final IApp app;
        private String permission;

        public StreamPermissionRequest(IApp pApp) {
            app = pApp;
        }

        public abstract void onGranted(String pPermission);

        public abstract void onDenied(String pPermission);

        @Override
        public boolean onExecute(SysEventType pEventType, Object pArgs) {
            app.unregisterSysEventListener(this, pEventType);
            int[] results = (int[]) ((Object[]) pArgs)[2];
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                onGranted(permission);
            } else {
                onDenied(permission);
            }
            return true;
        }
    }
}
