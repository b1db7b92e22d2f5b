/*
 * Completes a successful comment post on the write-comment screen. It shows the success toast,
 * hides the progress view and closes the activity with the posted comment as its result.
 */
package app.novel.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.example.novelaarmerge.R;

import ad.data.bean.CommentItem;
import app.toast.ToastBuilder;

/**
 * 返回评论结果
 */
public class CommentResultRunnable implements Runnable {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final CommentItem commentContent;

    @Override
    public void run() {
        ToastBuilder.create(activity, activity.getResources().getString(R.string.novel_comment_send_suc)).show(false);
        DiscoveryNovelWriteCommentActivity.getProgressView(activity).setVisibility(View.GONE);
        Intent intent = new Intent();
        // The caller reads the posted CommentItem from extra KEY_COMMENT_CONTENT once it receives
        // RESULT_OK; setResult has to come before finish for the result to be delivered.
        intent.putExtra("KEY_COMMENT_CONTENT", commentContent);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public CommentResultRunnable(DiscoveryNovelWriteCommentActivity activity, CommentItem commentContent) {
        this.activity = activity;
        this.commentContent = commentContent;
    }
}
