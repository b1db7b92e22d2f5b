/*
 * Derives a device identifier from the system IDs reported by the API delegate held in
 * TaskRegistry. It returns the cuid entry when present. Otherwise it returns an uppercase
 * hexadecimal MD5 digest of the whole system-ID JSON text. With no delegate or no system IDs it
 * returns an empty string. The constructor ignores its argument.
 */
package app.novel.env;

import android.text.TextUtils;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONObject;

import app.data.model.TaskRegistry;

public class DeviceIdProvider {
    public DeviceIdProvider(NovelSDKApplication application) {
    }

    public String getDeviceId() {
        String deviceId = "";
        NovelAPIDelegate service = TaskRegistry.apiDelegate;
        if (service != null) {
            JSONObject systemIds = service.getSystemIds();
            if (systemIds != null) {
                // optString yields an empty string for a missing key, so a missing or empty cuid
                // both fall through to the digest.
                deviceId = systemIds.optString("cuid");
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                } else {
                    // Hashes the JSON's string form in the platform default charset, so the result
                    // depends on that exact text.
                    byte[] temp = systemIds.toString().getBytes();
                    try {
                        StringBuilder sb = new StringBuilder();
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        md.reset();
                        byte[] messageDigest = md.digest(temp);

                        for (byte aMessageDigest : messageDigest) {
                            // Masking with 0xFF makes negative bytes positive, and the pad keeps
                            // two digits per byte. For example, -1 gives FF and 10 gives A, then
                            // 0A, so 16 digest bytes make 32 characters.
                            String shaHex = Integer.toHexString(aMessageDigest & 0xFF).toUpperCase(Locale.getDefault());
                            if (shaHex.length() == 1) {
                                sb.append("0");
                            }
                            sb.append(shaHex).append("");
                        }

                        deviceId = sb.toString();
                    } catch (NoSuchAlgorithmException exception) {
                        throw new RuntimeException(exception);
                    }
                }
            }
        }

        return deviceId;
    }
}
