/*
 * Factory hook that returns a new NovelSchemeHandler on every createHandler call.
 */
package app.novel.detail;

import app.zenbezo.SchemeCallback;
import app.novel.core.framework.scheme.SchemeHandler;

public final class NovelSchemeCallback implements SchemeCallback {
    public SchemeHandler createHandler() {
        return new NovelSchemeHandler();
    }
}
