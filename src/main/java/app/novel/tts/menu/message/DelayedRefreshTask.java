/*
 * Runs on the main thread after WaitForPlayerTask finishes polling: it waits 200 ms, hides the
 * main menu, then moves the player to its position.
 */
package app.novel.tts.menu.message;

import android.os.SystemClock;

import app.novel.reader.player.VoicePlayerController;

public class DelayedRefreshTask implements Runnable {

    public DelayedRefreshTask(WaitForPlayerTask task) {}

    public void run() {
        SystemClock.sleep(200);
        VoicePlayerController.getInstance().hideMainMenu();
        VoicePlayerController.getInstance().gotoPosition();
    }
}
