/*
 * Debug helpers switched on or off by flags read through reflection from a DPDebugTools class.
 * addDebugTextView places a yellow label on a container when debug drawing is on. buildDebugInfo
 * gathers the device ID and user session fields into text and encrypts it with a fresh random key.
 * DebugFlags falls back to fixed defaults when the class or field cannot be read.
 */
package com.bytedance.sdk.dp.proguard.internal;

import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.util.AesUtils;
import com.bytedance.sdk.dp.proguard.util.CryptoUtils;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.DeviceUtils;
import com.bytedance.sdk.dp.proguard.util.ReflectUtils;

public class DebugHelper {

    public static TextView addDebugTextView(ViewGroup container) {
        // Returns null without touching the container when it is null or debug drawing is off.
        if (container == null || !DebugFlags.isDrawDebugInfo()) {
            return null;
        }
        final TextView debugText = new TextView(container.getContext());
        debugText.setTextSize(20);
        debugText.setGravity(Gravity.CENTER);
        // Opaque yellow, written as ARGB.
        debugText.setTextColor(0xFFFFFF00);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Centered horizontally, 50 dp below the container's top.
        params.topMargin = DensityUtils.dpToPx(50);
        container.addView(debugText, params);
        return debugText;
    }

    public static String buildDebugInfo() {
        StringBuilder sb = new StringBuilder();
        // One "name:value" line per field, each ending in a newline.
        sb.append("did:").append(DeviceUtils.getDid())
                .append("\ntoken:").append(UserSession.getInstance().getToken())
                .append("\nuser_id:").append(UserSession.getInstance().getUserId())
                .append("\nuser_type:").append(UserSession.getInstance().getUserType())
                .append("\n");
        return encryptInfo(sb.toString());
    }

    private static String encryptInfo(String str) {
        // A new key on every call, derived from a random hash ID.
        String key = CryptoUtils.hashKey16(CryptoUtils.randomHashId());
        byte[] bytes = AesUtils.encrypt(str, key);
        StringBuilder sb = new StringBuilder();
        // The result is the plain key followed by the Base64 ciphertext, so a reader separates
        // them by the key's length.
        sb.append(key);
        // Base64.DEFAULT inserts line breaks into long output.
        sb.append(Base64.encodeToString(bytes, Base64.DEFAULT));
        return sb.toString();
    }

    public static class DebugFlags {
        public static boolean isApiEncrypt() {
            try {
                return (Boolean) ReflectUtils.of("com.bytedance.sdk.dp.DPDebugTools").field("sApiEncrypt").get();
            } catch (Throwable e) {
                // When the field cannot be read, API encryption defaults to on, the host to null
                // and debug drawing to off.
                return true;
            }
        }

        public static String getHost() {
            try {
                return (String) ReflectUtils.of("com.bytedance.sdk.dp.DPDebugTools").field("sHost").get();
            } catch (Throwable e) {
                return null;
            }
        }

        public static boolean isDrawDebugInfo() {
            try {
                return (Boolean) ReflectUtils.of("com.bytedance.sdk.dp.DPDebugTools").field("sDrawDebugInfo").get();
            } catch (Throwable e) {
                return false;
            }
        }

    }

}
