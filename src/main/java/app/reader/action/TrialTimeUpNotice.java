package app.reader.action;

import app.reader.manager.ReaderBridge;

/**
 * Trial time expired notice (case 102)
 */
public class TrialTimeUpNotice implements Runnable {
    public final RewardAdListener owner;
    public final ReaderBridge stats;

    public TrialTimeUpNotice(RewardAdListener owner, ReaderBridge stats) {
        this.owner = owner;
        this.stats = stats;
    }

    @Override
    public void run() {
        // Records the manager's getSpeaker() value with the current time and the fixed trial-expired
        // message.
        stats.recordStat(
            owner.manager.getSpeaker(),
            System.currentTimeMillis(),
            "AI多角色朗读试听时长已用完");
    }
}
