// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): an ad's image.
package com.bykv.vk.openvk;

public interface TTImage {
    String getImageUrl();
}
