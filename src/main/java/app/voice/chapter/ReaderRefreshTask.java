/*
 * Runnable that calls Sa() on the stored FBReader when run; the controller argument is accepted
 * but not kept.
 */
package app.voice.chapter;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

public class ReaderRefreshTask implements Runnable {
    public final FBReader reader;
    public ReaderRefreshTask(VoiceBookControllerImpl controller, FBReader reader) {
        this.reader = reader;
    }
    @Override
    public void run() {
        reader.Sa();
    }
}
