// Stand-in for the Baidu location SDK (com.baidu.location): answers from Android's own last known fix (GPS/network), else a failed result.
package com.baidu.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    /**
     * The option is ignored here, unlike the Baidu SDK, which applies it.
     */
    public LocationClient(Context context, LocationClientOption option) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** The SDK's cache of earlier fixes: none in this stand-in. */
    public BDLocation getLastKnownLocation() {
        return null;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final BDLocation result = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(result);
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                android.location.Location loc = lm.getLastKnownLocation(provider);
                if (loc != null) {
                    // Network fixes are also typed as GPS here, unlike the Baidu SDK, which gives
                    // them their own type.
                    result.setLocType(BDLocation.TypeGpsLocation);
                    result.setLatitude(loc.getLatitude());
                    result.setLongitude(loc.getLongitude());
                    return result;
                }
            }
            result.setLocTypeDescription("no location fix");
        } catch (Throwable t) {
            result.setLocTypeDescription(String.valueOf(t.getMessage()));
        }
        return result;
    }
}
