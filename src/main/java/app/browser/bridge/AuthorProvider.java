package app.browser.bridge;

import app.browser.page.PageInfo;
import app.message.RawKey;

/**
 * 把 {@link PageInfo} 包装成 {@link RawKey}，{@link #key()} 取自页面信息。
 */
public class AuthorProvider extends RawKey {
    public final PageInfo page;

    /**
     * The page must be non-null because key() reads it. The bridge only creates this wrapper when
     * the page is non-null.
     */
    public AuthorProvider(ObnoVikBridge bridge, PageInfo page) {
        this.page = page;
    }

    @Override
    public String key() {
        // The key is read from the page on every call, so it follows any change in the page.
        return page.getPageUrl();
    }
}
