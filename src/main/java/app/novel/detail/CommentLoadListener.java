/*
 * Handles the result of a comment-page request for the comment activity, merging items into the
 * activity's shared comment list and setting up the load-more footer. onSuccess drops items whose
 * publishTime key was already recorded. It records the keys of the rest, raises the activity's max
 * comment value, appends the items and updates the count, then sorts the list and posts a handler
 * message with what 0. onError re-enables load-more and posts what 2 only when the list holds no
 * comments. Both paths end the footer's loading state through finishLoading.
 */
package app.novel.detail;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import java.util.Collections;

import ad.data.bean.ChapterGroup;
import ad.data.bean.CommentItem;
import novel.util.AdListener;

public class CommentLoadListener implements AdListener {
    public final DiscoveryNovelCommentActivity activity;

    public CommentLoadListener(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        DiscoveryNovelCommentActivity.setLoadMoreEnabled(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), true);
        DiscoveryNovelCommentActivity.finishLoading(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity));
        if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() > 0) {
            return;
        }
        Message obtain = Message.obtain();
        obtain.what = 2;
        DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(obtain);
    }

    @Override
    public void onSuccess(Object obj) {
        ChapterGroup chapterGroup = (ChapterGroup) obj;
        if (chapterGroup != null && chapterGroup.chapters != null) {
            // Raw count taken before duplicates are removed; it decides whether onCommentsReceived
            // runs and feeds the 20-item load-more check.
            int size = chapterGroup.chapters.size();
            // The bound is re-read on each pass because items are removed in place. A key repeated
            // within one batch is kept once, since the first copy's key is recorded before the
            // later copies are checked.
            for (int i = 0; i < chapterGroup.chapters.size(); i++) {
                CommentItem commentItem = (CommentItem) chapterGroup.chapters.get(i);
                String publishTime = commentItem.publishTime;
                if (DiscoveryNovelCommentActivity.getLoadedCommentIds(this.activity).contains(publishTime)) {
                    chapterGroup.chapters.remove(i);
                    // 删除后下一个元素前移到当前位置，需重新检查该位置
                    i--;
                } else {
                    // A publishTime that is not an integer is only logged; the item is still kept
                    // and its key recorded.
                    try {
                        int parseInt = Integer.parseInt(publishTime);
                        if (parseInt > DiscoveryNovelCommentActivity.getMaxCommentId(this.activity)) {
                            DiscoveryNovelCommentActivity.setMaxCommentId(this.activity, parseInt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DiscoveryNovelCommentActivity.getLoadedCommentIds(this.activity).add(publishTime);
                }
            }
            DiscoveryNovelCommentActivity.getCommentList(this.activity).addAll(chapterGroup.chapters);
            DiscoveryNovelCommentActivity.setCommentCount(this.activity, chapterGroup.count);
            DiscoveryNovelCommentActivity.updateCommentCountView(this.activity);
            if (size > 0) {
                DiscoveryNovelCommentActivity.onCommentsReceived(this.activity);
            }
            // Example: 20 raw items with 3 duplicates keep load-more enabled, because size counts
            // before removal; 19 raw items disable load-more and hide the footer.
            if (size < 20) {
                DiscoveryNovelCommentActivity.setLoadMoreEnabled(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), false);
                DiscoveryNovelCommentActivity.setFooterVisible(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), false);
            } else {
                DiscoveryNovelCommentActivity.setLoadMoreEnabled(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity), true);
            }
            DiscoveryNovelCommentActivity.finishLoading(this.activity, DiscoveryNovelCommentActivity.getLoadMoreView(this.activity));
            // Sorting and the what-0 message happen when the list is still empty or this batch
            // added at least one item; a batch made only of duplicates, arriving on a non-empty
            // list, skips both.
            if (DiscoveryNovelCommentActivity.getCommentList(this.activity).size() <= 0 || chapterGroup.chapters.size() != 0) {
                Collections.sort(DiscoveryNovelCommentActivity.getCommentList(this.activity), DiscoveryNovelCommentActivity.getCommentComparator(this.activity));
                Message obtain = Message.obtain();
                obtain.what = 0;
                DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(obtain);
            }
        }
    }
}
