/*
 * Starts voice playback whenever its callback fires, whatever the result object is.
 */
package app.novel.tts.menu.message;

import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.dialog.Callback;

public class UpdateHandler extends Callback<Object> {
    public UpdateHandler(TtsControlPresenter ttsControlPresenter) {}

    @Override
    public void onResult(Object obj) {
        VoicePlayerController.getInstance().startVoice();
    }
}
