// Stand-in for the Umeng remote config SDK (com.umeng.cconfig): status listener.
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onFetchComplete();

    void onActiveComplete();
}
