/*
 * Receives the result of the comment-list request that CommentPanel.loadComments sends. When that
 * result is a non-null BookPages, it passes the book's config to the panel, which shows it as a
 * comment preview in the stored view.
 */
package app.novel.comment.callback;

import android.view.View;

import novel.util.AdListener;
import app.shelf.model.BookPages;

public class CommentLoadedCallback implements AdListener {
    public final CommentPanel panel;
    public final View view;

    public CommentLoadedCallback(CommentPanel commentPanel, View view) {
        this.panel = commentPanel;
        this.view = view;
    }

    /**
     * A failed request does nothing, so the view keeps whatever it already shows.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object obj) {
        BookPages chapterVo = (BookPages) obj;
        if (chapterVo != null) {
            this.panel.showPreview(this.view, chapterVo.getConfig());
        }
    }
}
