// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): permission switches (nothing reads them: no ads are fetched).
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {}

    public static void setPermissionAppList(boolean allow) {}

    public static void setPermissionLocation(boolean allow) {}

    public static void setPermissionStorage(boolean allow) {}
}
