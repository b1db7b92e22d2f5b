/*
 * Pauses voice playback around phone calls, using the Android call states 0 (idle), 1 (ringing)
 * and 2 (off hook). Ringing or off hook pauses the manager only if it is PLAYING, and then sets
 * its paused-by-call flag. The next idle state reads that flag to choose resume(), and clears the
 * flag first so a later idle event takes another branch.
 */
package app.reader.action;

import android.telephony.PhoneStateListener;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Phone call state listener
 */
public class CallStateListener extends PhoneStateListener {
    public final VoicePlayManager manager;

    public CallStateListener(VoicePlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            // On idle, the paused-by-call flag is checked before the stopped-by-call flag; with
            // neither set, resumePlayback() runs.
            case 0:
                if (VoicePlayManager.isPausedByCall(manager)) {
                    VoicePlayManager.setPausedByCall(manager, false);
                    manager.resume();
                } else if (VoicePlayManager.isStoppedByCall(manager)) {
                    VoicePlayManager.stop(manager);
                } else {
                    manager.resumePlayback();
                }
                break;
            case 1:
            case 2:
                if (manager.playState == VoicePlayManager.PlayState.PLAYING) {
                    manager.pause();
                    VoicePlayManager.setPausedByCall(manager, true);
                    break;
                }
                break;
        }
    }
}
