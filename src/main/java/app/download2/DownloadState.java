package app.download2;

import app.zenbezo.SchemeCallback;

/**
 * States of a single download, from not started through finished or failed.
 */
public enum DownloadState implements SchemeCallback {
    NOT_START,
    DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOADED,
    DOWNLOAD_FAILED
}
