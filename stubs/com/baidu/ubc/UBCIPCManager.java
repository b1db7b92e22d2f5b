// Stand-in for the analytics SDK's cross-process service (UBC); there is no remote service to add.
package com.baidu.ubc;

public final class UBCIPCManager {
    private UBCIPCManager() {
    }

    public static void addUBCRemoteService() {
    }
}
