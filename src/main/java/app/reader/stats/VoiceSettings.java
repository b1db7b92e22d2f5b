/*
 * Loads voice configurations from the reader bridge into VoicePlayManager and reads or writes
 * voice preferences, which the host bridge's voicePlayManager stores as strings. loadConfigs
 * parses three config strings in order: the multi-role voice, the online voice list and the
 * offline voice list. The int getters parse stored strings and fall back to defaults when no host
 * exists. The setters write only when the value changes, and the type settings store 1 for true
 * and 2 for false.
 */
package app.reader.stats;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONArray;
import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;

public abstract class VoiceSettings {
    public static int currentSpeaker = -1;
    /**
     * Set only when the multi-role step succeeds; by then the two list steps have finished or
     * failed inside their own catches.
     */
    public static boolean configLoaded;
    public static int state;

    public static void loadConfigs() {
        try {
            // The bridge is fetched again before each key; a null bridge gives a null config
            // string.
            ReaderBridge bridge0 = BookInfoHelper.getReaderBridge();
            String configJson = bridge0 == null ? null : (String) bridge0.getValue("GET_LEGAL_READER_MR_TTS_CONFIG", null);
            // An invalid string here throws into the outer catch, which skips both voice lists and
            // leaves configLoaded unchanged.
            VoicePlayManager.multiRoleVoice = VoiceConfig.fromJson(new JSONObject(configJson));
            ReaderBridge bridge1 = BookInfoHelper.getReaderBridge();
            configJson = bridge1 == null ? null : (String) bridge1.getValue("GET_LEGAL_READER_TTS_CONFIG", null);
            // This inner try keeps a bad online list from stopping the offline list.
            try {
                JSONArray array = new JSONArray(configJson);
                // The online list is cleared and refilled only when the array has entries. An
                // empty array or a parse failure keeps the current list.
                if (array.length() > 0) {
                    VoicePlayManager.onlineVoices().clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            VoiceConfig config = VoiceConfig.fromJson(object);
                            if (config != null) {
                                VoicePlayManager.onlineVoices().add(config);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ReaderBridge bridge2 = BookInfoHelper.getReaderBridge();
            configJson = bridge2 == null ? null : (String) bridge2.getValue("GET_ENCODE_READER_TTS_CONFIG", null);
            // Unlike the online list, offlineVoices() is not cleared here, so parsed entries are
            // added to what it already holds.
            try {
                JSONArray array = new JSONArray(configJson);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            VoiceConfig config = VoiceConfig.fromJson(object);
                            if (config != null) {
                                VoicePlayManager.offlineVoices().add(config);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            configLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives -1 when no speaker is stored or no host exists.
     */
    public static int getSpeaker() {
        return getIntSetting("speaker", -1);
    }

    /**
     * Example: with nothing stored, the default "5" is parsed and 5 is returned.
     */
    public static int getSpeed() {
        return getIntSetting("speed", 5);
    }

    /**
     * Returns def when no value is stored. It also returns def when no host exists. A
     * non-numeric stored string throws NumberFormatException.
     */
    public static int getIntSetting(String key, int def) {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null) {
            return Integer.parseInt(bridge.voicePlayManager.getString(key, String.valueOf(def)));
        }
        return def;
    }

    /**
     * An unset value defaults to 2, so this is false until "1" is stored, as setOfflineType(true)
     * does.
     */
    public static boolean isOfflineMultiType() {
        return getIntSetting("muti_offline_type", 2) == 1;
    }

    public static boolean isOnlineType() {
        return getIntSetting("type", 2) == 1;
    }

    /**
     * Compares with the stored value, using "" when nothing is stored, and writes only when they
     * differ. It returns true only when it wrote and false when no host exists. Example: with "1"
     * stored, setType(true) finds an equal value and returns false.
     */
    public static boolean setStringSetting(String key, String value) {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null && !TextUtils.equals(value, bridge.voicePlayManager.getString(key, ""))) {
            bridge.voicePlayManager.putString(key, value);
            return true;
        } else {
            return false;
        }
    }

    public static boolean setType(boolean online) {
        return setStringSetting("type", String.valueOf(online ? 1 : 2));
    }

    public static boolean setOfflineType(boolean online) {
        return setStringSetting("muti_offline_type", String.valueOf(online ? 1 : 2));
    }
}
