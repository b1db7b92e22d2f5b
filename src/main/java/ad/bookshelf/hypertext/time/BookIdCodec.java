package ad.bookshelf.hypertext.time;

import java.util.Locale;

import app.bridge.player.PlayerBridge;

/**
 * Speech player helpers for the TTS panel: play-time text and the engine start/reset around ad
 * playback.
 */
public class BookIdCodec {

    /** Play time in milliseconds as "mm:ss", or "hh:mm:ss" from one hour on; negative counts as 0. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Lets the speech engine speak again (after an ad has played). */
    public static void startTtsEngine() {
        PlayerBridge.getInstance().startPlayback();
    }

    /** Holds the speech engine while a pending ad is checked or the reader starts. */
    public static void resetTtsEngine() {
        PlayerBridge.getInstance().pausePlayback();
    }

    /** True while the speech engine is speaking. */
    public static boolean isSpeakingEnabled() {
        return PlayerBridge.getInstance().isPlaying();
    }
}
