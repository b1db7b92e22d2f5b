/*
 * Reacts to the multi-role voice dialog. Starting fetches a reward ad, and finishing opens offline
 * settings. Cancelling resets the shared reward listener and state. A success records the reward
 * outcome and schedules TrialMessageTask 1500 ms later. The skipDismiss flag links onSuccess,
 * onDismiss and TrialMessageTask: a dismissal while a message is pending cancels it instead of
 * pausing, and later dismissals pause playback.
 */
package app.novel.tts.menu.message;

import android.app.Activity;

import app.browser.bridge.AppEnv;
import app.novel.ad.NovelAdRepository;
import app.novel.detail.ReaderMenuManager;
import app.novel.reader.NovelUtility;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.novel.reader.player.callback.ProgressCallback;
import app.main.core.novel.tts.player.message.ReaderMsgSender;
import app.novel.tts.reward.ExtraRewardState;
import app.novel.tts.reward.ExtraRewardVideoFailHandler;
import app.novel.tts.reward.ExtraRewardVideoSuccessHandler;
import app.novel.tts.reward.stats.TtsReaderStats;
import app.shelf.model.MultiRoleEntity;
import novel.shelf.guide.NovelHelper;

public class MultiRoleDialogListener implements ProgressCallback {
    public MultiRoleEntity ttsPresenter;
    /**
     * Stays null until onSuccess sees rewardState 1 (TRUE) or 2 (FALSE); any other state leaves it
     * unchanged.
     */
    public Boolean multiRole;
    /**
     * True while a trial message is pending. Because it starts true, the first dismissal is
     * swallowed even before any success.
     */
    public boolean skipDismiss = true;

    public MultiRoleDialogListener(Activity context, MultiRoleEntity player) {
        this.ttsPresenter = player;
    }

    @Override
    public void onStart() {
        if (null != NovelUtility.rewardListener) {
            NovelUtility.rewardListener.onSizeChanged(4, 0);
        }
        if (this.ttsPresenter != null) {
            // The retry count is copied into the shared extra-reward state before the ad request
            // is made.
            ExtraRewardState.remainingCount = this.ttsPresenter.retryNum;
            NovelAdRepository.INSTANCE.fetchMultiRolesRewardAd(new ExtraRewardVideoSuccessHandler(),new ExtraRewardVideoFailHandler());
        }
        TtsReaderStats.getInstance().reportAdShow("novel", "click", "afd", "1429", "tts_multi", null, null, null);
    }

    @Override
    public void onCancel() {
        // The view is marked REFRESHING on every cancel, before the reward listener is checked.
        ReaderState state = ReaderState.getInstance();
        if (state.view != null) {
            state.view.updatePlayState(PlaybackState.REFRESHING);
        }

        // With a reward listener present, it is told of the cancel, then cleared, and rewardState
        // is reset to -1. Without one, the dialog-close message is sent to the reader instead.
        if (null != NovelUtility.rewardListener) {
            NovelUtility.rewardListener.onSizeChanged(3, 0);
            NovelUtility.rewardListener = null;
            NovelUtility.rewardState = -1;
        } else {
            ReaderMsgSender.getInstance().sendMessage("READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE", null);
        }
    }

    @Override
    public void onResult(boolean loading) {}

    @Override
    public void onSuccess(Object message) {
        // The message must be an Integer; it is stored into the shared rewardState before being
        // compared.
        NovelUtility.rewardState = (int) message;
        if (NovelUtility.rewardState == 1) {
            this.multiRole = Boolean.TRUE;
        } else if (NovelUtility.rewardState == 2) {
            this.multiRole = Boolean.FALSE;
        }

        // Re-arms the flag so the delayed TrialMessageTask speaks unless a dismissal clears the
        // flag within the 1500 ms.
        this.skipDismiss = true;
        NovelHelper.postDelayed2(new TrialMessageTask(this), 1500);
        TtsReaderStats.getInstance().reportPopupShow();
    }

    @Override
    public void onFinish() {
        if (null != NovelUtility.rewardListener) {
            NovelUtility.rewardListener.onSizeChanged(5, 0);
        }
        if(this.ttsPresenter != null){
            ReaderMenuManager.getInstance(AppEnv.getAppContext()).openOfflineSettings("memberReaderTTS");
        }
        TtsReaderStats.getInstance().reportPopupVipClick();
    }

    @Override
    public void onDismiss() {
        // A dismissal while a message is pending only consumes the flag, which also cancels that
        // message. Once TrialMessageTask has cleared the flag, a dismissal pauses the voice.
        if(this.skipDismiss) {
            this.skipDismiss = false;
        } else {
            VoicePlayerController.getInstance().pauseVoice();
        }
    }
}
