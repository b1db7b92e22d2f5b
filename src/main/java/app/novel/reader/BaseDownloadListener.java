/*
 * Abstract SchemeCallback with no body of its own, left for subclasses to fill in.
 */
package app.novel.reader;

import app.zenbezo.SchemeCallback;

public abstract class BaseDownloadListener implements SchemeCallback {
}
