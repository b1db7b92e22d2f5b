package app.novel.core.framework.scheme;

/**
 * The host app's scheme name, as in "baiduboxapp://novel/open".
 */
public final class SchemeConfig {
    public static String scheme = "baiduboxapp";

    private SchemeConfig() {
    }
}
