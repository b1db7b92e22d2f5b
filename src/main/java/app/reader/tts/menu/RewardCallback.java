/*
 * Treats the timeLeft argument of the SizeListener callback as an event code and updates the
 * owning ToneSelectPanel's AI checkbox, multi-role switch and refresh schedule. totalTime and the
 * constructor's task argument are not used.
 */
package app.reader.tts.menu;

import android.content.SharedPreferences;

import app.reader.action.AppConfig;
import app.reader.state.SizeListener;
import app.reader.tts.VoiceControlFacade;

public class RewardCallback implements SizeListener {
    public final ToneSelectPanel owner;

    public RewardCallback(ToneSelectPanel f_owner, ReaderRefreshTask task){
        owner = f_owner;
    }

    @Override
    public void onSizeChanged(int timeLeft, int totalTime) {
        // Code 1 restores the stored reward time, which defaults to 600 when the preference is
        // absent. It then re-reads the free time left and passes that to applyRole.
        if(timeLeft == 1){
            SharedPreferences sp = AppConfig.getInstance().context.getSharedPreferences("NOVEL_SP_READER", 0);
            int left = (int) sp.getLong("key_tts_multi_reward_total_left_time", 10 * 60);
            AppConfig.getInstance().saveLeftTime(false, left);
            owner.setAiCheckboxChecked(true);
            int nowLeft = AppConfig.getInstance().getFreeTimeLeft(false);
            owner.applyRole(nowLeft, 103);
            owner.scheduleRefresh();
        } else if(timeLeft==2){
            owner.scheduleRefresh();
        } else if(timeLeft==3){
            owner.setAiCheckboxChecked(false);
            if (ToneSelectPanel.getMultiRoleSwitch(owner) != null) {
                ToneSelectPanel.getMultiRoleSwitch(owner).setChecked(false);
            }
        } else if (timeLeft ==4 || timeLeft==5) {
            owner.setAiCheckboxChecked(false);
            owner.scheduleRefresh();
            return;
        } else{
            return;
        }
        VoiceControlFacade.getInstance().startOldVoice();
    }
}
