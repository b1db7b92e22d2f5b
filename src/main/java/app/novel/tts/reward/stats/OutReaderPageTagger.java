/*
 * Marks the TTS flow data's page as tts_outreader, but only when flowData exists, the reader is on
 * the same book, and multi-role mode is off. Otherwise it does nothing.
 */
package app.novel.tts.reward.stats;

import app.novel.reader.player.ReaderState;

/**
 * 将听书流程的页面标记为阅读页外
 */
public class OutReaderPageTagger implements Runnable {

    public final TtsFlowStat owner;

    public OutReaderPageTagger(TtsFlowStat ownder) {
        this.owner = ownder;
    }

    @Override
    public void run() {
        if (owner.flowData == null || !ReaderState.getInstance().isSameBook()) {
            return;
        }
        if (owner.isMultiRole) {
            return;
        }
        // Any exception from put is swallowed, leaving the page tag unchanged.
        try {
            owner.flowData.put("page", "tts_outreader");
        } catch (Exception ignore) {
        }
    }
}
