/*
 * Orders comment items newest first by publishTime parsed as a long; the activity given to the
 * constructor is not kept.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import java.util.Comparator;

import ad.data.bean.CommentItem;
import app.novel.reader.NovelUtility;

/**
 * 按时间倒序排列评论
 */
public class CommentTimeComparator implements Comparator {
    public CommentTimeComparator(DiscoveryNovelCommentActivity discoveryNovelCommentActivity) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        Long time1 = NovelUtility.parseLongOrDefault(((CommentItem) lhs).publishTime);
        Long time2 = NovelUtility.parseLongOrDefault(((CommentItem) rhs).publishTime);
        // Example: times 200 and 100 return -1, which puts 200 first; equal times return 0.
        if (time1.longValue() > time2.longValue()) {
            return -1;
        }
        return time1.longValue() < time2.longValue() ? 1 : 0;
    }
}
