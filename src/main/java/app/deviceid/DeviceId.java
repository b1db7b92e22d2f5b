package app.deviceid;

import android.text.TextUtils;

import app.novel.env.DeviceIdProvider;
import app.core.AppContext;

import android.util.Base64;

/**
 * Reads the device id once from deviceIdProvider and keeps a plain and a Base64 form of it.
 */
public final class DeviceId {
    public String deviceId;
    public String encodedDeviceId;
    public DeviceIdProvider deviceIdProvider;
    public volatile String cachedId;

    /**
     * The marker argument is ignored. deviceIdProvider is still null here, so the first load yields an
     * empty id unless the source is set later.
     */
    public DeviceId(Marker marker) {
        initialize();
    }

    /**
     * Returns null before the application exists, and an empty string when no source is set or the
     * source gives null.
     */
    public final synchronized String loadDeviceId() {
        if (AppContext.getApplication() == null) {
            return null;
        }

        // An empty cached id is fetched again, so a failed lookup is retried on the next call.
        if (TextUtils.isEmpty(cachedId)) {
            AppContext.getApplication();
            DeviceIdProvider source = this.deviceIdProvider;
            String idFromService = source != null ? source.getDeviceId() : null;
            cachedId = idFromService != null ? idFromService : "";
        }

        return cachedId;
    }

    /**
     * Before the application exists there is no id yet: both forms stay null until the next call.
     */
    public final void initialize() {
        deviceId = loadDeviceId();
        // Uses the platform default charset for getBytes.
        encodedDeviceId = deviceId == null ? null : new String(Base64.encode(deviceId.getBytes(), Base64.NO_WRAP));
    }
}
