/*
 * Broadcast receiver that does nothing while connected. When connectivity is gone, it drops the AI
 * role, cancels the trial countdown and shows the menu on the UI thread.
 */
package app.reader.action;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.CidUtils;
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CidUtils.isConnected(context)) {
            return;
        }
        AppConfig.getInstance().setAiRole(false);
        AppConfig.getInstance().cancelTimer();
        BookInfoHelper.showMenuOnUiThread();
    }

    /**
     * The AppConfig argument is not kept; onReceive reaches the singleton through getInstance.
     */
    public NetworkChangeReceiver(AppConfig manager) {
    }
}
