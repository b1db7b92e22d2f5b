/*
 * A ViewCallback that declares no members of its own.
 */
package app.novel.detail;

import app.bridge.ViewCallback;

public class NoOpCallback implements ViewCallback {
}
