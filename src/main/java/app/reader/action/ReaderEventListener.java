/*
 * Reacts to state codes from the size-change callback by switching the AI multi-role mode and
 * driving voice playback. Codes 3, 4 and 5 end the mode and show the menu. Code 3 then resumes
 * paused or stopped playback, while 4 and 5 pause it. Code 1 starts a timed trial and playback;
 * code 2 and unlisted codes do nothing.
 */
package app.reader.action;


import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.state.SizeListener;

/**
 * Reader event listener
 */
public class ReaderEventListener implements SizeListener {
    public final VoicePlayManager manager;

    public ReaderEventListener(VoicePlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSizeChanged(int state, int config) {
        switch (state) {
            case 3:
                AppConfig.getInstance().setAiRole(false);
                BookInfoHelper.showMenuOnUiThread();
                VoicePlayManager.PlayState currentState = manager.getPlayState();
                if (currentState == VoicePlayManager.PlayState.PAUSE || currentState == VoicePlayManager.PlayState.STOP) {
                    manager.resume();
                }
                break;
            case 4:
            // States 4 and 5 stop playback via pause() before the reward flag is cleared.
            case 5:
                manager.pause();
                AppConfig.getInstance().setAiRole(false);
                BookInfoHelper.showMenuOnUiThread();
                break;
            case 2:
                break;
            case 1:
                // The remaining time comes from the NOVEL_SP_READER preferences, with a default of
                // 600, and is narrowed from long to int before it is saved. The timer then runs on
                // getFreeTimeLeft(false) with type 103, the same pairing VoicePlaybackStarter uses
                // for mode 103.
                int duration = (int) AppConfig.getInstance().context.getSharedPreferences("NOVEL_SP_READER", 0)
                        .getLong("key_tts_multi_reward_total_left_time", 600L);
                AppConfig.getInstance().saveLeftTime(false, duration);
                AppConfig.getInstance().setAiRole(true);
                int slot = AppConfig.getInstance().getFreeTimeLeft(false);
                AppConfig.getInstance().startTimer(slot, 103);
                BookInfoHelper.showMenuOnUiThread();
                manager.startPlay();
                break;
        }
    }
}
