/*
 * Handles the end of a trial countdown for voice playback. When a launcher exists and its state is
 * enabled, reward type 103 or 102 pauses playback, sets the matching multi-role value and posts a
 * notice task to the main thread after 1500 ms. Type 103 posts TrialTimeUpNoticeRetry and type 102
 * posts TrialTimeUpNotice. Ticks are ignored.
 */
package app.reader.action;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.manager.ReaderState;
import app.reader.stats.CountdownListener;
import app.reader.ixletia.executor.MainThreadExecutor;

/**
 * Trial countdown listener
 */
public class RewardAdListener implements CountdownListener {
    public final VoicePlayManager manager;

    public RewardAdListener(VoicePlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished(int rewardType) {
        // Without a launcher or an active reader state, resumePlay() is called and no notice is posted.
        ReaderManager readerManager = ReaderManager.getInstance(VoicePlayManager.contextOf(manager));
        ReaderBridge stats = readerManager.launcher;
        if (stats == null) {
            manager.resumePlay();
            return;
        }
        ReaderState state = stats.getState();
        if (state == null || !state.enabled) {
            manager.resumePlay();
            return;
        }
        // Types other than 102 and 103 leave playback running and post nothing.
        switch (rewardType) {
            case 103:
                // Playback stops via pause() before setMultiRole() receives 2 for type 103 or 1 for type 102.
                manager.pause();
                manager.setMultiRole(2);
                // The notice task reads the manager through this listener when it runs, 1.5 s
                // later, not at posting time.
                MainThreadExecutor.postDelayed(new TrialTimeUpNoticeRetry(this, stats), 1500L);
                break;
            case 102:
                manager.pause();
                manager.setMultiRole(1);
                MainThreadExecutor.postDelayed(new TrialTimeUpNotice(this, stats), 1500L);
                break;
        }
    }

    @Override
    public void onTick(int type, int remaining) {
    }
}
