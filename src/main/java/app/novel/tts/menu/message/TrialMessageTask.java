/*
 * Runs 1500 ms after MultiRoleDialogListener.onSuccess and speaks the multi-role trial message
 * only if no dismissal cleared skipDismiss in the meantime.
 */
package app.novel.tts.menu.message;

import android.content.Context;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.reader.player.VoicePlayerController;
import app.main.core.novel.tts.player.message.TtsGuideIds;

public class TrialMessageTask implements Runnable {
    public final MultiRoleDialogListener dialog;

    public TrialMessageTask(MultiRoleDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.skipDismiss) {
            String text;
            // A TRUE multiRole, set when rewardState was 1, picks the ad variant of the message.
            if (this.dialog.multiRole) {
                text = AppEnv.getAppContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad);
            } else {
                text = AppEnv.getAppContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
            }

            VoicePlayerController.getInstance().playMessage(TtsGuideIds.jiliVideoGuideId, text);
            // Clearing the flag makes the next dialog dismissal pause playback.
            this.dialog.skipDismiss = false;
        }
    }
}
