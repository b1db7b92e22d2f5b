/*
 * Click handler for the pay-preview comment view. When the view has a loader, it calls
 * showComments on that loader with the view itself and the view's comment id.
 */
package app.novel.comment.listener;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;

public class PayPreviewClickListener implements View.OnClickListener {
    public final NovelPayPreviewCommentView commentView;

    public PayPreviewClickListener(NovelPayPreviewCommentView payPreviewCommentView) {
        this.commentView = payPreviewCommentView;
    }

    @Override
    public void onClick(View view) {
        // Without a loader the click does nothing.
        if (NovelPayPreviewCommentView.getLoader(this.commentView) != null) {
            NovelPayPreviewCommentView.getLoader(this.commentView).showComments(this.commentView, NovelPayPreviewCommentView.getCommentId(this.commentView));
        }
    }
}
