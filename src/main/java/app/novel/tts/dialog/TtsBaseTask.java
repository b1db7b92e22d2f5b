/*
 * Base for TTS tasks; reset() does nothing unless a subclass overrides it.
 */
package app.novel.tts.dialog;

public abstract class TtsBaseTask {

    public void reset() {

    }
}
