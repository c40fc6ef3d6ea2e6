// Stand-in for the app runtime's SDK.
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface IApp {
    Activity getActivity();

    boolean isStreamApp();

    String convert2AbsFullPath(String pBase, String pPath);

    String convert2RelPath(String pPath);

    void registerSysEventListener(ISysEventListener pListener, ISysEventListener.SysEventType pType);

    void unregisterSysEventListener(ISysEventListener pListener, ISysEventListener.SysEventType pType);
}
