/*
 * Lists five download task states, from not started through downloaded or failed.
 */
package app.download;

import app.zenbezo.SchemeCallback;

public enum DownloadTaskState implements SchemeCallback {
    NOT_START,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOADED,
    DOWNLOAD_FAILED
}
