package novel.core.app.common;

/**
 * The free-reading state last announced for the open book: its kind ("membership", "7daysfree",
 * "bookfree" or "") and its label ("prefix:endTime" or "").
 */
public final class ExtraParams {
    public static String first;
    public static String second;

    private ExtraParams() {
    }
}
