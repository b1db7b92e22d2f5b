// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): a loaded native full-screen video ad.
package com.bykv.vk.openvk;

public interface TTDrawVfObject extends TTVfObject {
    void setDrawVideoListener(DrawVideoListener listener);

    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }
}
