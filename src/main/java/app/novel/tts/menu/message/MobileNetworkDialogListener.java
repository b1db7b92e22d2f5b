/*
 * Handles the mobile-network playback dialog. onResult and onSuccess record the current time when
 * their flag is true and clear it otherwise. onStart and onFinish persist that timestamp plus a
 * tone-quality flag through saveSettings, passing false on start and true on finish. onDismiss
 * forwards a null result to the optional callback.
 */
package app.novel.tts.menu.message;

import app.novel.reader.player.callback.ProgressCallback;
import app.novel.tts.dialog.Callback;
import app.main.core.novel.tts.player.message.ReaderMsgSender;
import app.shelf.prefs.PrefsStore;
import app.util.text.builder.TextBuilder;

public class MobileNetworkDialogListener implements ProgressCallback {
    /**
     * Milliseconds since the epoch of the last true choice, or 0 when there is none; it is written
     * to preferences as is.
     */
    public long clickTime = 0;
    public final Callback<Object> callback;

    public MobileNetworkDialogListener(Callback<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        this.saveSettings(false);
    }

    @Override
    public void onDismiss() {
        if (this.callback != null) {
            this.callback.onResult(null);
        }
    }

    @Override
    public void onResult(boolean loading) {
        if (loading) {
            this.clickTime = System.currentTimeMillis();
        } else {
            this.clickTime = 0;
        }
    }

    @Override
    public void onSuccess(Object message) {
        // The message must be a Boolean; unboxing null or another type throws.
        if ((boolean) message) {
            this.clickTime = System.currentTimeMillis();
        } else {
            this.clickTime = 0;
        }
    }

    @Override
    public void onCancel() {}

    @Override
    public void onFinish() {
        this.saveSettings(true);
    }

    /**
     * Notifies the synthesizer change first, then stores clickTime and the secure flag in the
     * global TTS preferences; the putLong edit is applied asynchronously.
     */
    public final void saveSettings(boolean secure) {
        ReaderMsgSender.getInstance().notifySynthesizerChanged(secure);
        PrefsStore.getInstance("NOVEL_SP_GLOBAL_TTS").prefs.edit().putLong("key_mobile_network_no_more_remind_time", this.clickTime).apply();
        TextBuilder.putBoolean(PrefsStore.getInstance("NOVEL_SP_GLOBAL_TTS").prefs,"key_mobile_network_default_tone_quality", secure);
    }
}
