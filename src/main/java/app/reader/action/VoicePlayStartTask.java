/*
 * Runnable that calls Sa on the stored reader, then uses MainThreadExecutor to post a
 * VoicePlaybackResetTask, built from this task, to run 2000 ms later.
 */
package app.reader.action;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.ixletia.executor.MainThreadExecutor;

public class VoicePlayStartTask implements Runnable {

    public final VoicePlayManager manager;

    public final FBReader reader;

    public VoicePlayStartTask(VoicePlayManager voicePlayManager, FBReader fBReader) {
        this.manager = voicePlayManager;
        this.reader = fBReader;
    }

    @Override
    public void run() {
        this.reader.Sa();
        MainThreadExecutor.postDelayed(new VoicePlaybackResetTask(this), 2000L);
    }
}
