// Stands for the Bugly SDK's strategy: the app version, channel and package it reports under.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appVersion;
    private String appChannel;
    private String appPackageName;

    public String getAppVersion() { return appVersion; }
    public BuglyStrategy setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }
    public String getAppChannel() { return appChannel; }
    public BuglyStrategy setAppChannel(String appChannel) { this.appChannel = appChannel; return this; }
    public String getAppPackageName() { return appPackageName; }
    public BuglyStrategy setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; return this; }
}
