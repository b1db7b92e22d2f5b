/*
 * Once its load request reports a page change, enables the previous-chapter control through the
 * message sender; progress reports are ignored.
 */
package app.reader.tts;

import app.speech.playback.callback.PageListener;
import app.voice.message.NovelMessageSender;

public class BackwardAvailableListener implements PageListener {

    public BackwardAvailableListener(VoiceSession session) {

    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onPageChanged(int index) {
        NovelMessageSender.getInstance().sendIsPreviousEnable(true);
    }
}
