// Stand-in for the app runtime's SDK.
package io.dcloud.common.DHInterface;

public interface IFrameView {
    IApp obtainApp();
}
