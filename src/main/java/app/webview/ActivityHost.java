/*
 * Supplies the launching intent and the Activity, lets callers finish the host, and reports
 * whether the host is still active.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;

import app.novel.reader.BookOperation;

/**
 * Hosting activity of the browser.
 */
public interface ActivityHost extends BookOperation {

    Intent getIntent();

    Activity getActivity();

    void finishHost();

    boolean isActive();
}
