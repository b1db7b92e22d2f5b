/*
 * Main-thread task posted by CommentPanel.showPreview. It binds one CommentData into the view it
 * was given, provided that view is one of the two comment view types.
 */
package app.novel.comment.callback;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;
import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;

import novel.lastpage.ui.CommentData;
import app.reader.manager.ReaderManager;
import app.browser.bridge.AppEnv;

public class ShowCommentRunnable implements Runnable {
    public final CommentData comment;
    public final View view;

    public ShowCommentRunnable(CommentPanel commentPanel, CommentData commentData, View view) {
        this.comment = commentData;
        this.view = view;
    }

    @Override
    public void run() {
        // Null data or empty content is dropped, and so is any other view type; in those cases the
        // view keeps its earlier contents.
        if (this.comment != null && !TextUtils.isEmpty(this.comment.content)) {
            if (this.view instanceof NovelChapterEndCommentView) {
                ((NovelChapterEndCommentView) this.view).bindData(this.comment);
                // Only the chapter-end view asks the reader to schedule its automatic page flip
                // after binding; the pay-preview view does not.
                ReaderManager.getInstance(AppEnv.getAppContext()).scheduleAutoFlip();
            } else if (this.view instanceof NovelPayPreviewCommentView) {
                ((NovelPayPreviewCommentView) this.view).bindData(this.comment);
            }
        }
    }
}
