// Stand-in for the app runtime's SDK.
package io.dcloud.common.DHInterface;

public interface IWebview {
    IFrameView obtainFrameView();

    String obtainFullUrl();

    void callback(String pCallbackId, int pStatus, String pMessage, boolean pKeep);
}
