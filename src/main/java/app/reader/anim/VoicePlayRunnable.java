/*
 * Resumes playback on the held VoicePlayManager when run. Unlike the other runnables here it has
 * no null check, so the manager must be non-null.
 */
package app.reader.anim;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class VoicePlayRunnable implements Runnable {
    public final VoicePlayManager voicePlayer;
    
    public VoicePlayRunnable(ZLAndroidWidget reader, VoicePlayManager voicePlayer) {
        this.voicePlayer = voicePlayer;
    }
    
    @Override
    public void run() {
        voicePlayer.resumePlayback();
    }
}
