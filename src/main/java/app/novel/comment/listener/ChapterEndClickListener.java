/*
 * Click handler for the chapter-end comment view. When the view has a loader, it calls
 * showComments on that loader with the view itself and the view's comment id.
 */
package app.novel.comment.listener;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;

public class ChapterEndClickListener implements View.OnClickListener {
    public final NovelChapterEndCommentView commentView;

    public ChapterEndClickListener(NovelChapterEndCommentView chapterEndCommentView) {
        this.commentView = chapterEndCommentView;
    }

    @Override
    public void onClick(View view) {
        // Without a loader the click does nothing.
        if (NovelChapterEndCommentView.getLoader(this.commentView) != null) {
            NovelChapterEndCommentView.getLoader(this.commentView).showComments(this.commentView, NovelChapterEndCommentView.getCommentId(this.commentView));
        }
    }
}
