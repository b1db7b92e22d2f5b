/*
 * Reports whether the active network is connected and maps it to a small type code. Wi-Fi is
 * checked first, and mobile networks are then grouped by their telephony subtype. Any failure,
 * such as a missing service or permission, reads as no network.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state. Types: 0 none, 1 wifi, 2 2G, 3 3G, 5 4G, 4 other mobile.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The ConnectivityManager may be missing, and a null active network means offline.
            // Both cases end as not connected.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // Wi-Fi is decided by the network type before any subtype is read, so a Wi-Fi network
            // never reaches the mobile mapping.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            // Only the listed subtypes are graded. For example, LTE gives 5 and UMTS gives 3,
            // while any other connected subtype, such as HSPA+, falls to 4.
            switch (info.getSubtype()) {
                case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
                case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
                case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
                    return 2;
                case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:
                case android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA:
                case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return 3;
                case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
                    return 5;
                default:
                    return 4;
            }
        } catch (Throwable e) {
            // An exception is reported as 0, the same as being offline.
            return 0;
        }
    }
}
