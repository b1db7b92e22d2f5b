/*
 * Empty final class implementing SchemeCallback; DownloadDataManager keeps one instance in its
 * static lock field.
 */
package novel.download.data;

import app.zenbezo.SchemeCallback;

public final class DownloadManagerToken implements SchemeCallback {

}
