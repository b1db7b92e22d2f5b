/*
 * Posted by RewardAdListener 1500 ms after a type 103 trial ends. It records, through
 * recordStat(), the speaker at run time, the current time and the fixed trial-expired message.
 */
package app.reader.action;

import app.reader.manager.ReaderBridge;

/**
 * Trial time expired notice (case 103)
 */
public class TrialTimeUpNoticeRetry implements Runnable {
    public final RewardAdListener owner;
    public final ReaderBridge stats;

    public TrialTimeUpNoticeRetry(RewardAdListener owner, ReaderBridge stats) {
        this.owner = owner;
        this.stats = stats;
    }

    @Override
    public void run() {
        stats.recordStat(
            owner.manager.getSpeaker(),
            System.currentTimeMillis(),
            "AI多角色朗读试听时长已用完");
    }
}
