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
        // Without a launcher or an active reader state, c() is called and no notice is posted.
        ReaderManager readerManager = ReaderManager.getInstance(VoicePlayManager.d(manager));
        ReaderBridge stats = readerManager.launcher;
        if (stats == null) {
            manager.c();
            return;
        }
        ReaderState state = stats.getState();
        if (state == null || !state.enabled) {
            manager.c();
            return;
        }
        // Reward types other than 102 and 103 are ignored once the state is active.
        switch (rewardType) {
            case 103:
                // Playback stops via D() before b() receives 2 for type 103 or 1 for type 102.
                manager.D();
                manager.b(2);
                // The notice is posted 1500 ms later on the main thread.
                MainThreadExecutor.postDelayed(new TrialTimeUpNoticeRetry(this, stats), 1500L);
                break;
            case 102:
                manager.D();
                manager.b(1);
                MainThreadExecutor.postDelayed(new TrialTimeUpNotice(this, stats), 1500L);
                break;
        }
    }

    @Override
    public void onTick(int type, int remaining) {
    }
}
