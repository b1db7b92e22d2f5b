// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): hands out the manager; no ad is ever served.
package com.bykv.vk.openvk;

public class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
