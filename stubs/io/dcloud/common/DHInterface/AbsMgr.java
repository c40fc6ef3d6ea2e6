// Stand-in for the app runtime's SDK.
package io.dcloud.common.DHInterface;

public abstract class AbsMgr {}
