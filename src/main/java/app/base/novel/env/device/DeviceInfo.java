package app.base.novel.env.device;

import android.provider.Settings;

import app.core.AppContext;

/**
 * The device identifiers the ad requests carry. Apps get neither the Wi-Fi MAC nor the IMSI on
 * current Android versions, so those are absent (null) and only the Android id is given.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getWifiInfo() {
        return null;
    }

    public static String getImsiInfo() {
        return null;
    }

    public static String getAndroidId() {
        try {
            return Settings.Secure.getString(AppContext.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }
}
