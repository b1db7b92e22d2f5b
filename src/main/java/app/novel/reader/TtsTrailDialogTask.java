/*
 * Speaks a text-to-speech message chosen by the trail type given at construction, through the
 * voice player.
 */
package app.novel.reader;

import app.browser.bridge.AppEnv;
import app.novel.reader.player.VoicePlayerController;
import app.main.core.novel.tts.player.message.TtsGuideIds;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

public class TtsTrailDialogTask implements Runnable {
    public final int trailType;

    public TtsTrailDialogTask(NovelCoreReaderManagerCallbackImpl readerCallback, int i) {
        trailType = i;
    }

    @Override
    public void run() {
        int livesMsgType;
        // Type 1 picks the ad variant of the message and type 2 the plain one. Any other value
        // returns without speaking.
        switch (trailType) {
            case 1:
                livesMsgType = 1;
                break;
            case 2:
                livesMsgType = 0;
                break;
            default:
                return;
        }
        String message = livesMsgType == 1 ? AppEnv.getAppContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad)
                : AppEnv.getAppContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
        // Both variants are played under the same multi-role end guide id.
        VoicePlayerController.getInstance().playMessage(TtsGuideIds.multiEndGuideId, message);

    }
}
