/*
 * Completes the handshake for VoiceSession.speakAndWait. Either callback marks the wait as done: a
 * progress report records failure and a page change records success in the session's callback
 * fields.
 */
package app.reader.tts;

import app.speech.playback.callback.PageListener;

public class ReadyListener implements PageListener {

    public final VoiceSession session;

    public ReadyListener(VoiceSession session) {
        this.session = session;
    }

    @Override
    public void onProgress(int progress, int total) {
        session.callbackDone = true;
        session.callbackResult = false;
    }

    @Override
    public void onPageChanged(int index) {
        session.callbackDone = true;
        session.callbackResult = true;
    }
}
