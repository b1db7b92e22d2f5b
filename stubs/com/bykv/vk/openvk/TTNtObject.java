// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): a loaded native ad.
package com.bykv.vk.openvk;

import java.util.Map;

public interface TTNtObject {
    Map<String, Object> getMediaExtraInfo();
}
