package novel.core.reader.lite.utils;

/**
 * Names the lite reader uses in its status reports.
 */
public final class StatConstants {
    /** Status key of the speech check report (a passed check). */
    public static final String TTS_STAT_KEY = "success";
    /** Module name of the reader's own load steps. */
    public static final String READER_MODULE = "reader";

    private StatConstants() {
    }
}
