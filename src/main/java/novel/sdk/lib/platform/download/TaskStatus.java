package novel.sdk.lib.platform.download;

/**
 * State of an app download task, in the order the download buttons switch on it.
 */
public enum TaskStatus {
    NOT_START,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED
}
