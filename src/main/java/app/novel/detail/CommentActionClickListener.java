/*
 * Submits the comment typed in the write-comment activity when its send button is clicked, leaving
 * the work to the activity's static submitComment.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

/**
 * 评论页面的发送按钮监听
 */
public class CommentActionClickListener implements View.OnClickListener {
    public final DiscoveryNovelWriteCommentActivity activity;

    @Override
    public void onClick(View v) {
        DiscoveryNovelWriteCommentActivity.submitComment(activity);
    }

    public CommentActionClickListener(DiscoveryNovelWriteCommentActivity activity) {
        this.activity = activity;
    }
}
