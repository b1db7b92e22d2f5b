package app.novel.comment.listener;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;

import app.novel.reader.DownloadPlaceholder;
import app.bridge.TypedBridgeHandler;

/**
 * Theme-change callback that re-draws the chapter-end comment view in the reader's theme; the
 * result is cast but not
 * otherwise used.
 */
public class ChapterEndCommentCallback implements TypedBridgeHandler {
    public final NovelChapterEndCommentView commentView;

    public ChapterEndCommentCallback(NovelChapterEndCommentView chapterEndCommentView) {
        this.commentView = chapterEndCommentView;
    }

    @Override
    public void onResult(Object obj) {
        // A result that is not a DownloadPlaceholder throws ClassCastException before the refresh.
        DownloadPlaceholder placeholder = (DownloadPlaceholder) obj;
        this.commentView.applyTheme();
    }
}
