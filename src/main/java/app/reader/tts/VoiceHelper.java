/*
 * Singleton that supplies the VoicePlayManager used for reading and resolves the selected online
 * voice. init reuses the reader host's manager when one exists, else builds one from the context.
 * getVoiceName and getVoiceCode index VoicePlayManager.onlineVoices() by
 * VoiceSettings.getSpeaker(), and switch to multiRoleVoice when the session allows it and aiRole
 * is on.
 */
package app.reader.tts;

import android.content.Context;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.action.AppConfig;
import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;
import app.reader.stats.VoiceConfig;
import app.reader.stats.VoiceSettings;

public class VoiceHelper {

    // ── Singleton ─────────────────────────────────────────────────────────────
    public static VoiceHelper instance;
    public VoicePlayManager voicePlayer;

    public static VoiceHelper getInstance() {
        if (instance == null) {
            synchronized (VoiceHelper.class) {
                if (instance == null) instance = new VoiceHelper();
            }
        }
        return instance;
    }

    public VoiceHelper() {
    }

    /**
     * Only clears the static reference. The next getInstance builds a helper whose voicePlayer
     * stays null until init runs.
     */
    public void reset() {
        instance = null;
    }

    /**
     * A null ReaderHost.instance, or a bridge without a manager, leads to a new VoicePlayManager
     * built from context.
     */
    public void init(Context context) {
        if (!VoiceSettings.configLoaded) {
            VoiceSettings.loadConfigs();
        }
        BookReaderBridge action = (BookReaderBridge) ReaderHost.instance;
        if (action != null && action.voicePlayManager != null) {
            this.voicePlayer = action.voicePlayManager;
        } else {
            this.voicePlayer = new VoicePlayManager(context);
        }
    }

    public String getVoiceName() {
        int speaker = VoiceSettings.getSpeaker();
        // An out-of-range speaker falls back to index 0. For example, 5 with three online voices
        // reads the first voice.
        if (speaker < 0 || VoicePlayManager.onlineVoices().size() <= speaker) {
            speaker = 0;
        }

        VoiceConfig config = (VoiceConfig)VoicePlayManager.onlineVoices().get(speaker);
        // In multi-role mode the shared VoicePlayManager.multiRoleVoice config is changed in place to the
        // chosen model name and returned in its place.
        if (VoiceSession.getInstance().isAllowed() && AppConfig.getInstance().aiRole) {
            VoiceConfig multiRoleConfig = VoicePlayManager.multiRoleVoice;
            multiRoleConfig.modelName = config.modelName;
            config = multiRoleConfig;
        }

        return config.modelName;
    }

    public int getVoiceCode() {
        int speaker = VoiceSettings.getSpeaker();
        if (speaker < 0 || VoicePlayManager.onlineVoices().size() <= speaker) {
            speaker = 0;
        }

        VoiceConfig config = (VoiceConfig)VoicePlayManager.onlineVoices().get(speaker);
        // Selects the same voice as getVoiceName, including writing the chosen modelName into the
        // shared multiRoleVoice, then returns its onlineId.
        if (VoiceSession.getInstance().isAllowed() && AppConfig.getInstance().aiRole) {
            VoiceConfig multiRoleConfig = VoicePlayManager.multiRoleVoice;
            multiRoleConfig.modelName = config.modelName;
            config = multiRoleConfig;
        }

        return config.onlineId;
    }
}
