/*
 * Pauses speech and gives up audio focus when Android reports a permanent or transient focus loss
 * while the reader is playing. It asks the controller to pause, abandons focus through the
 * AudioManager kept in the shared AudioFocusState, clears that state's manager and listener, and
 * marks focus as not granted. Other focus changes are ignored.
 */
package app.novel.reader.player;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusState state;

    public AudioFocusListener(AudioFocusState state, AudioFocusBase base) {
        this.state = state;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (!ReaderState.getInstance().isPlaying()) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (ReaderState.getInstance().isPlaying()) {
                    VoicePlayerController.getInstance().pauseVoice();
                    AudioManager audioManager = state.audioManager;
                    if (audioManager != null) {
                        AudioFocusListener listener = state.focusListener;
                        if (listener != null) {
                            audioManager.abandonAudioFocus(listener);
                            // Both references are cleared, so a second loss event finds no manager
                            // and skips abandoning again.
                            state.audioManager = null;
                            state.focusListener = null;
                        }
                    }
                    state.focusGranted = false;
                }
                break;
        }
    }
}
