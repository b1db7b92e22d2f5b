// Stand-in for the host's native cipher library (not available): data is handed back as it is, since the local novel server keeps chapters unencrypted.
package com.baidu.searchbox;

public final class NativeBds {
    private NativeBds() {
    }

    /** Opens data sealed under the given key prefix; without the native library it is returned unchanged. */
    public static byte[] dae1(String keyPrefix, byte[] data) {
        return data;
    }
}
