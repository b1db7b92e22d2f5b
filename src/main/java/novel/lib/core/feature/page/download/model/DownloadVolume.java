/*
 * A volume node holding its chapters; the instance initializer sets index to 1 for every volume.
 */
package novel.lib.core.feature.page.download.model;

import java.util.ArrayList;

public class DownloadVolume extends DownloadNode {
    public ArrayList<DownloadChapter> chapters = new ArrayList<>();
    public int count = 0;
    public boolean checked = false;
    {
        index = 1;
    }
}
