package app.novel.tts.menu.message;

import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.dialog.Callback;
import app.novel.tts.reward.TtsTrialManager;

public class NetworkCheckHandler extends Callback<Object> {
    public final TtsControlPresenter owner;

    public NetworkCheckHandler(TtsControlPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object obj) {
        // Offers the trial reward on the player screen when the trial has expired; otherwise it replays.
        if (TtsTrialManager.getInstance().checkTrialExpired(true)) {
            TtsTrialManager.getInstance().launchTts(owner.readerView.getActivity());
        } else {
            VoicePlayerController.getInstance().playAgain();
        }
    }
}
