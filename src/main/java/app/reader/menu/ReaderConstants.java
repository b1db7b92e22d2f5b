package app.reader.menu;

/**
 * Names the reader uses in its status records.
 */
public final class ReaderConstants {
    /** The module name of the read-aloud (TTS) checks. */
    public static final String TTS_MODULE = "tts";

    private ReaderConstants() {
    }
}
