/*
 * Holds the ids of guides that interrupt listening, plus the letter count last read from a start
 * message. A matching guide id sets the shared playback state to paused. The player turns the
 * stored count into a step, and that step becomes its duration.
 */
package app.main.core.novel.tts.player.message;

import org.json.JSONObject;

import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import reader.tts.player.TtsPlayer;

public abstract class TtsGuideIds {
    public static String jiliVideoGuideId = "guide_tts_id_jili_video";
    public static int letterCount;
    public static String mobileNetworkGuideId = "guide_tts_id_mobile_network";
    public static String multiEndGuideId = "guide_tts_id_multi_end";
    public static String networkDisconnectGuideId = "guide_tts_id_network_disconnect";
    public static String offShelfGuideId = "guide_tts_id_off_shelf";
    public static String payGuideId = "guide_tts_id_pay";

    /**
     * Returns false and pauses for any of the six listed ids. Any other id, null included, returns
     * true and leaves the state alone.
     */
    public static boolean checkGuideAndPause(String guideId) {
        if (payGuideId.equals(guideId) || multiEndGuideId.equals(guideId) || offShelfGuideId.equals(guideId) || jiliVideoGuideId.equals(guideId) || mobileNetworkGuideId.equals(guideId) || networkDisconnectGuideId.equals(guideId)) {
            ReaderState.getInstance().playState = PlaybackState.PAUSE_PLAYING;
            return false;
        }
        return true;
    }

    public static int getRemainingLetters() {
        return TtsPlayer.getInstance().toStep(letterCount);
    }

    public static void updateLetterCount(String message) {
        try {
            // If there is no "context" object, optJSONObject gives null and the chained call
            // throws. The exception is swallowed and letterCount keeps its old value.
            letterCount = new JSONObject(message).optJSONObject("context").optInt("letterCount");
            int step = TtsPlayer.getInstance().toStep(letterCount);
            // A step of zero or less leaves the player's duration unchanged.
            if (step > 0) {
                TtsPlayer.getInstance().setDuration(step);
            }
        } catch (Exception ignore) {
        }
    }
}
