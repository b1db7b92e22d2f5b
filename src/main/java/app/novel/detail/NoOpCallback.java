package app.novel.detail;

import app.bridge2.ViewCallback;

/**
 * Provides an empty ViewCallback that relies entirely on the interface's defaults.
 */
public class NoOpCallback implements ViewCallback {
}
