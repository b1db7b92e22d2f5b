/*
 * Reacts to the free-trial voice dialog. Starting fetches a reward ad when a trial entity exists.
 * A success schedules TtsReminderTask 300 ms later to speak a reminder, and finishing opens
 * offline settings. Ad-show and popup stats are reported whether or not the entity is null.
 * Dismiss, result and cancel do nothing, so a dismissal here never pauses playback.
 */
package app.novel.tts.menu.message;

import app.browser.bridge.AppEnv;
import app.novel.ad.NovelAdRepository;
import app.novel.detail.ReaderMenuManager;
import app.novel.reader.player.callback.ProgressCallback;
import app.novel.tts.reward.RewardState;
import app.novel.tts.reward.RewardVideoFailHandler;
import app.novel.tts.reward.RewardVideoSuccessHandler;
import app.novel.tts.reward.stats.TtsReaderStats;
import app.shelf.model.TrialEntity;
import novel.shelf.guide.NovelHelper;

public class TrialDialogListener implements ProgressCallback {
    public final TrialEntity player;

    public TrialDialogListener(TrialEntity player) {
        this.player = player;
    }

    @Override
    public void onStart() {
        if (this.player!= null) {
            // Copies the retry count into the shared reward state before the reward ad request.
            RewardState.remainingCount= this.player.retryNum;
            NovelAdRepository.INSTANCE.fetchTtsRewardAd(new RewardVideoSuccessHandler(),new RewardVideoFailHandler());
        }
        TtsReaderStats.getInstance().reportAdShow("novel", "click", "afd", "1429", "tts_free", null, null, null);
    }

    @Override
    public void onDismiss() {}

    @Override
    public void onResult(boolean loading) {}

    @Override
    public void onSuccess(Object message) {
        NovelHelper.postDelayed2(new TtsReminderTask(this), 300);
        TtsReaderStats.getInstance().reportPopupShow();
    }

    @Override
    public void onFinish() {
        if (this.player != null) {
            ReaderMenuManager.getInstance(AppEnv.getAppContext()).openOfflineSettings("memberReaderTTSReward");
        }
        TtsReaderStats.getInstance().reportPopupVipClick();
    }

    @Override
    public void onCancel() {
    }
}
