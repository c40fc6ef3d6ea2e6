// Stand-in for the app runtime's SDK.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType { onActivityResult, onRequestPermissionsResult }

    boolean onExecute(SysEventType pEventType, Object pArgs);
}
