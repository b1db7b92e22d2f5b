/*
 * Copies the reader's current voice role key from TtsReaderStats into the flow data's source
 * field. Nothing is written when flowData is missing or the key comes back empty or null.
 */
package app.novel.tts.reward.stats;

import android.text.TextUtils;

/**
 * 听书流程，更新用户选择的音色信息
 */
public class TtsSourceTagger implements Runnable {

    public final TtsFlowStat owner;

    public TtsSourceTagger(TtsFlowStat ownder) {
        this.owner = ownder;
    }

    @Override
    public void run() {
        if (owner.flowData == null) {
            return;
        }
        String source = TtsReaderStats.getInstance().getToneSelectedInfo();
        // getToneSelectedInfo returns null on malformed JSON, so this check keeps a failed lookup
        // from overwriting source.
        if (!TextUtils.isEmpty(source)) {
            try {
                owner.flowData.put("source", source);
            } catch (Exception ignore) {
            }
        }
    }
}
