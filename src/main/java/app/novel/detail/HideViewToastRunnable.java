/*
 * Ends the write-comment screen's busy state. It hides the progress view and shows the given
 * message unchanged as a toast; both are UI calls, so this must run on the main thread.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

import app.toast.ToastBuilder;

/**
 * 隐藏Progress并提示消息
 */
public class HideViewToastRunnable implements Runnable {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String message;

    @Override
    public void run() {
        // The progress view is hidden before the toast appears.
        DiscoveryNovelWriteCommentActivity.getProgressView(activity).setVisibility(View.GONE);
        ToastBuilder.create(activity, message).show(false);
    }

    public HideViewToastRunnable(DiscoveryNovelWriteCommentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
