package app.reader.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.reader.menu.ReaderUtils;
import platform.net.CidUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CidUtils.isConnected(context)) {
            return;
        }
        AppConfig.getInstance().setAiRole(false);
        AppConfig.getInstance().cancelTimer();
        ReaderUtils.showMenuOnUiThread();
    }

    public NetworkChangeReceiver(AppConfig manager) {
    }
}
