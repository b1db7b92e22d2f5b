package novel.jsbridge;

import java.util.Comparator;

import ad.data.bean.OnlineBookInfo;

/**
 * Orders reading records for the page's recent list: the most recently opened first.
 */
public class RecentAccessComparator implements Comparator<OnlineBookInfo> {
    public final NovelJsInterface owner;

    public RecentAccessComparator(NovelJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public int compare(OnlineBookInfo a, OnlineBookInfo b) {
        return Long.compare(b.accessTime, a.accessTime);
    }
}
