/*
 * Drives the comment preview for one chapter. loadComments sends a CommentsListRequest, and its
 * CommentLoadedCallback calls showPreview, which posts a ShowCommentRunnable to the main thread to
 * bind the data into the view. showComments opens the full comment page, records a click stat, and
 * registers a CommentResultHandler so the panel reloads its comments when the page reports back.
 */
package app.novel.comment.callback;

import android.text.TextUtils;
import android.view.View;

import novel.util.AdRequest;
import app.novel.reader.NovelUtility;
import app.eventbus.EventBusFactory;
import app.novel.sdk.reader.data.local.store.cache.BookIdCodec;
import app.shelf.model.BookPages;
import novel.lastpage.ui.CommentData;
import app.novel.request.CommentsListRequest;
import ad.source.AdSourceFour;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;

public class CommentPanel {
    public String chapterId;

    public CommentPanel(String chapterId) {
        this.chapterId = chapterId;
    }

    public void register() {
        EventBusFactory.getInstance().unregister(this);
    }

    public void loadComments(View view) {
        // A null or empty chapterId sends no request, and the view is left as it is.
        if (!TextUtils.isEmpty(this.chapterId)) {
            BookPages pages = BookIdCodec.getBookPages(this.chapterId);
            // The request carries the latest cache id as text, the chapter id, and the cached page
            // list for that chapter, or null when nothing is stored for it.
            AdRequest request = new CommentsListRequest(String.valueOf(NovelUtility.getLatestCacheId()), this.chapterId, pages != null ? pages.pages : null);
            request.listener = new CommentLoadedCallback(this, view);
            request.execute();
        }
    }

    public void showComments(View view, String url) {
        NovelUiUtils.openUrl(url);
        NovelHelper.reportGidCidStat753("novel", "click", "readpage", "chapterscomment", null);
        // reload the comments once the comment page reports back
        NovelHelper.registerListener(this, AdSourceFour.class, new CommentResultHandler(this, view));
    }

    public final void showPreview(View view, CommentData commentData) {
        // With a null view nothing is posted, because the runnable would have nothing to bind
        // into.
        if (view != null) {
            NovelHelper.postToMainThread(new ShowCommentRunnable(this, commentData, view));
        }
    }
}
