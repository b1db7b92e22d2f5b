package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import java.util.Comparator;

import ad.data.bean.CommentItem;
import app.novel.reader.NovelUtility;

/**
 * 按时间倒序排列评论
 */
public class CommentTimeComparator implements Comparator {
    /**
     * The activity argument is ignored, and the comparator holds no state.
     */
    public CommentTimeComparator(DiscoveryNovelCommentActivity discoveryNovelCommentActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Long parseLongOrDefault = NovelUtility.parseLongOrDefault(((CommentItem) obj).publishTime);
        Long parseLongOrDefault2 = NovelUtility.parseLongOrDefault(((CommentItem) obj2).publishTime);
        if (parseLongOrDefault.longValue() > parseLongOrDefault2.longValue()) {
            return -1;
        }
        return parseLongOrDefault.longValue() < parseLongOrDefault2.longValue() ? 1 : 0;
    }
}
