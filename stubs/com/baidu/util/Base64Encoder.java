// Stand-in for the host's Base64 helper (com.baidu.util.Base64Encoder): standard Base64 without line breaks.
package com.baidu.util;

import android.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static byte[] a(byte[] bytes) {
        return encode(bytes);
    }

    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
