/*
 * Empty callback type, used as the type of DownloadDataManager's static downloadCallback.
 */
package novel.download.data;

public interface DownloadCallback {
}
