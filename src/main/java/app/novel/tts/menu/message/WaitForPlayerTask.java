/*
 * Blocks its thread, polling until the player pauses or three seconds pass, then posts
 * DelayedRefreshTask to the main thread.
 */
package app.novel.tts.menu.message;

import android.os.SystemClock;

import app.novel.reader.player.VoicePlayerController;
import novel.shelf.guide.NovelHelper;

public class WaitForPlayerTask implements Runnable {
    public final long startTime;

    public WaitForPlayerTask(TtsControlPresenter ttsControlPresenter, long startTime) {
        this.startTime = startTime;
    }

    public void run() {
        // Poll the player for up to three seconds from the start time
        while (!VoicePlayerController.getInstance().paused && System.currentTimeMillis() - this.startTime < 3000) {
            // Checks every 300 ms, so a startTime of 0 gives checks near 0, 300 and so on, with an
            // exit once 3000 ms have elapsed.
            SystemClock.sleep(300);
        }
        NovelHelper.postToMainThread(new DelayedRefreshTask(this));
    }
}
