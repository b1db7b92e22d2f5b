/*
 * A download-list chapter whose text is saved at filePath and which chapterMap keys by name.
 */
package novel.lib.core.feature.page.download.model;

public abstract class DownloadChapter extends DownloadNode {
    public String filePath;
    public String title;
    public int size;
    public int order;
    public String name;
    public String url;
    public DownloadVolume volume;
    public int version;
}
