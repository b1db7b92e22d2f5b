/*
 * Maps the negative client-side codes to short texts. Any other code, such as a server ret value,
 * becomes "server error" followed by the number; for example, 500 gives "server error 500".
 */
package com.bytedance.sdk.dp.proguard.net;

/**
 * Texts of the SDK's error codes.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "network error";
            case -2:
                return "response parse error";
            case -3:
                return "no data";
            case -4:
                return "no content server host";
            default:
                return "server error " + code;
        }
    }
}
