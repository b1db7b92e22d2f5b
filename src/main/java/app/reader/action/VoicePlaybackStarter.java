/*
 * Starts voice playback in a way chosen by the manager's launcher type. For the normal reader it
 * resets the voice settings state when the active flag is set and registers the connectivity
 * receiver. It then sets up any reward trial timer and the AI-role flag from the play mode, and
 * calls startPlay(). For the pirated reader it may reset the launcher theme, then clears the AI
 * role and calls startPiratedPlay(). Other launcher types do nothing.
 */
package app.reader.action;

import android.content.IntentFilter;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.stats.VoiceSettings;

/**
 * Starts voice playback according to the reader type.
 */
public class VoicePlaybackStarter implements Runnable {
    public final VoicePlayManager manager;
    public final boolean resumeIfPlaying;

    public VoicePlaybackStarter(VoicePlayManager manager, boolean resumeIfPlaying) {
        this.manager = manager;
        this.resumeIfPlaying = resumeIfPlaying;
    }

    @Override
    public void run() {
        ReaderManager readerManager = ReaderManager.getInstance(VoicePlayManager.contextOf(manager));
        ReaderBridge stats = readerManager.launcher;
        VoicePlayManager.LauncherType launcherType = VoicePlayManager.launcherTypeOf(manager);

        if (launcherType == VoicePlayManager.LauncherType.NORMAL_READER) {
            if (AppConfig.getInstance().active) {
                VoiceSettings.state = 0;
            }
            // Listen for network connectivity changes
            AppConfig config = AppConfig.getInstance();
            if (config.context != null) {
                // The flag is set before registerReceiver(), and is set again on every run that
                // reaches this point.
                config.receiverRegistered = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                config.context.registerReceiver(config.receiver, filter);
            }

            int rewardState = AppConfig.getInstance().getPlayMode(true);

            // Any mode below 101, zero included, clears the AI role. For mode 102 the free time
            // comes from getFreeTimeLeft(true), and for 103 from getFreeTimeLeft(false). Modes
            // such as 101 or 104 start no timer but still set the AI role.
            if (rewardState == 0 || rewardState < 101) {
                AppConfig.getInstance().setAiRole(false);
            } else {
                int slot;
                if (rewardState == 102) {
                    slot = AppConfig.getInstance().getFreeTimeLeft(true);
                    AppConfig.getInstance().startTimer(slot, rewardState);
                    AppConfig.getInstance().sendSpeakerInfo(VoicePlayManager.multiRoleOf(manager));
                } else if (rewardState == 103) {
                    slot = AppConfig.getInstance().getFreeTimeLeft(false);
                    AppConfig.getInstance().startTimer(slot, rewardState);
                    AppConfig.getInstance().sendSpeakerInfo(VoicePlayManager.multiRoleOf(manager));
                }
                AppConfig.getInstance().setAiRole(true);
            }
            // Normal reader starts through startPlay(), after reward setup.
            manager.startPlay();

        } else if (launcherType == VoicePlayManager.LauncherType.PRIATED_READER) {
            // The theme resets to 0 only for an online voice type, when a launcher exists and
            // resumeIfPlaying was passed as true.
            if (VoiceSettings.isOnlineType() && stats != null && resumeIfPlaying) {
                stats.setTheme(0);
            }
            AppConfig.getInstance().setAiRole(false);
            // This path starts with startPiratedPlay() instead of startPlay().
            manager.startPiratedPlay();
        }
    }
}
