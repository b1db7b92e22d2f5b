/*
 * Base of download-list chapters and volumes, holding a check status and an index.
 */
package novel.lib.core.feature.page.download.model;

import novel.download.data.CheckStatus;

public class DownloadNode {
    public CheckStatus status;
    public int index;
}
