/*
 * Passes sourceName and then source to the CatalogItem constructor and adds a numeric gid, which
 * toString prints with the title and source.
 */
package ad.data.bean;

public class ChapterSourceInfo extends CatalogItem {
    public long gid;

    public ChapterSourceInfo(long gid, String source, String sourceName) {
        super(sourceName, source);
        this.gid = gid;
    }

    public void setIgnoredToken(String ignoredToken) {
        // Value is not stored.
    }

    @Override public String toString() {
        return "ChapterSourceInfo:[Title=" + getTitle() + ", Source=" + getSource() + ", Gid=" + gid + "]";
    }
}
