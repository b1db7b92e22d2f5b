package app.novel.core.framework.scheme;

import app.zenbezo.SchemeCallback;

/**
 * The host app's scheme name, as in "baiduboxapp://novel/open".
 */
public final class SchemeConfig {
    public static String scheme = "baiduboxapp";

    /** Makes the handlers of the novel scheme host; set when the novel handler class loads. */
    public static SchemeCallback delegate;

    private SchemeConfig() {
    }
}
