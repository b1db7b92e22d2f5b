/*
 * Writes the page tag into the TTS flow data for the in-reader case, and skips the write when
 * flowData is missing, the book differs, or backNavigation is set. The owner's inReader flag makes
 * the first run write tts_inreader and every later run write tts_backreader.
 */
package app.novel.tts.reward.stats;

import app.novel.reader.player.ReaderState;

/**
 * 更新阅读页内的页面信息
 */
public class ReaderPageTagger implements Runnable {

    public final TtsFlowStat owner;
    public final boolean backNavigation;

    public ReaderPageTagger(TtsFlowStat ownder, boolean backNavigation) {
        this.owner = ownder;
        this.backNavigation = backNavigation;
    }

    @Override
    public void run() {
        if (owner.flowData == null || !ReaderState.getInstance().isSameBook()) {
            return;
        }
        if (backNavigation) {
            return;
        }
        try {
            // Trace: on the first run inReader is false, so tts_inreader is written and the flag
            // set. The second run writes tts_backreader. If put throws, the flag stays false.
            if (owner.inReader) {
                owner.flowData.put("page", "tts_backreader");
            } else {
                owner.flowData.put("page", "tts_inreader");
                owner.inReader = true;
            }
        } catch (Exception ignore) {
        }
    }
}
