/*
 * Returns the shared id in plain or Base64 form. Whenever the stored form is null or empty, it
 * runs initialize again first, so an id that was not available earlier is fetched again.
 */
package app.deviceid;

import android.text.TextUtils;

public class DeviceIdAccess {
    public String getDeviceId() {
        DeviceId holder = DeviceIdHolder.instance;
        if (TextUtils.isEmpty(holder.deviceId)) {
            holder.initialize();
        }
        return holder.deviceId;
    }

    public String getEncodedDeviceId() {
        DeviceId holder = DeviceIdHolder.instance;
        if (TextUtils.isEmpty(holder.encodedDeviceId)) {
            holder.initialize();
        }
        return holder.encodedDeviceId;
    }
}
