/*
 * Keeps one connectivity receiver for the whole SDK and passes network-type changes on to
 * listeners. init registers the receiver on the application context only once and records the
 * current type. Each broadcast compares the new type with the last one; only when they differ does
 * it store the new type and call every listener with the old and new types.
 */
package com.bytedance.sdk.dp.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.util.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity for the whole SDK and tells the listeners when the network type changes.
 */
public class DPGlobalReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write list, so listeners can be added or removed while onReceive is looping over
     * them.
     */
    private static final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static DPGlobalReceiver receiver;
    /**
     * -1 until init reads the real type.
     */
    private static int lastType = -1;

    @SuppressWarnings("deprecation")
    public static synchronized void init() {
        if (receiver != null || AppContext.getContext() == null) {
            return;
        }
        receiver = new DPGlobalReceiver();
        lastType = NetworkUtils.getNetworkType(AppContext.getContext());
        AppContext.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void addListener(NetworkChangeListener listener) {
        // Skips null and duplicates, so a listener added twice is still called only once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = NetworkUtils.getNetworkType(context);
        int old = lastType;
        if (type == old) {
            return;
        }
        lastType = type;
        for (NetworkChangeListener listener : listeners) {
            listener.onNetworkChanged(old, type);
        }
    }
}
