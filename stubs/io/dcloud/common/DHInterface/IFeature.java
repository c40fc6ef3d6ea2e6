// Stand-in for the app runtime's SDK.
package io.dcloud.common.DHInterface;

public interface IFeature {
    void init(AbsMgr pAbsMgr, String pFeatureName);

    String execute(IWebview pWebview, String action, String[] pArgs);

    void dispose(String pAppid);
}
