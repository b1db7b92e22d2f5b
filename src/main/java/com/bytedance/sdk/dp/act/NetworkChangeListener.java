package com.bytedance.sdk.dp.act;

/**
 * Hears network type changes from DPGlobalReceiver (types as in NetworkUtils.getNetworkType).
 */
public interface NetworkChangeListener {
    void onNetworkChanged(int oldType, int newType);
}
