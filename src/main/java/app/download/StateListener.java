/*
 * Callback contract that reports a download state change together with a progress value.
 */
package app.download;

public interface StateListener {

    void onStateChanged(DownloadState STATE, int progress);
}
