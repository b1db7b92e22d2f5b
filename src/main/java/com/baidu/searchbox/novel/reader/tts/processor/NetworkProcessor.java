/*
 * Reacts to connectivity broadcasts during voice playback: a loss of network shows a toast and
 * reports the change through ReaderMsgSender, and a regained network during playback can play a
 * spoken mobile-network guide. The constructor only stores the context; the inner receiver gets no
 * broadcasts until registerNetworkReceiver attaches it for CONNECTIVITY_ACTION.
 */
package com.baidu.searchbox.novel.reader.tts.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.example.novelaarmerge.R;

import app.main.core.novel.tts.player.message.TtsGuideIds;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.dialog.TtsHelper;
import app.main.core.novel.tts.player.message.ReaderMsgSender;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import app.browser.bridge.AppEnv;
import app.main.core.novel.shelf.voice.bridge.api.BookIdCodec;

public class NetworkProcessor {

    /**
     * Handles every connectivity broadcast, but does nothing until VoicePlayerController reports
     * voiceStarted.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 还未启播
            if (!VoicePlayerController.getInstance().voiceStarted) {
                return;
            }
            // Uses the result of NovelHelper.isNetworkAvailable; false takes the disconnect
            // branch.
            boolean hasWifi = NovelHelper.isNetworkAvailable(context);
            if (!hasWifi) {
                ToastBuilder
                        .makeText(context, "网络已断开，请检查网络设置")
                        .show(false);
                // 网络断开
                ReaderMsgSender.getInstance().notifySynthesizerChanged(true);
            } else {
                // Both conditions must hold: playback is active and TtsHelper reports that the
                // mobile-network reminder is due.
                if (ReaderState.getInstance().isPlaying() && TtsHelper.isMobileRemindDue()) {
                    Context appContext = AppEnv.getAppContext();
                    String alertMsg = appContext.getString(R.string.novel_global_tts_mobile_network_dialog_message);
                    VoicePlayerController.getInstance().playMessage(TtsGuideIds.mobileNetworkGuideId, alertMsg);
                    // Opens page 1003 only when TtsHelper.isExcludedActivity returns true.
                    if (TtsHelper.isExcludedActivity()) {
                        BookIdCodec.openPage(1003, null);
                    }
                }

            }
        }
    }

    /**
     * This same instance is the one registered with the context.
     */
    public ConnectivityReceiver receiver = new ConnectivityReceiver();

    public Context context;

    public NetworkProcessor(Context context) {
        this.context = context;
    }

    public void registerNetworkReceiver() {
        // With a null context registration is silently skipped.
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
    }
}
