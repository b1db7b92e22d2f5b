package com.baidu.searchbox.novel.hudong.comment.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppContext;
import novel.lastpage.ui.CommentData;

/**
 * The comment count on a paid chapter's preview: ten thousand comments and more show in units of
 * ten thousand (万), as the other comment cards show them; so do they on a chapter's end card.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelPayPreviewCommentViewTest {

    @Test
    public void tenThousandCommentsAndMoreShowInUnitsOfTenThousand() {
        NovelPayPreviewCommentView view = new NovelPayPreviewCommentView(
                Robolectric.buildActivity(Activity.class).setup().get());
        CommentData data = new CommentData();
        data.commentCount = "15000";
        view.bindData(data);
        assertEquals("1.5万", view.textView.getText().toString());
        data.commentCount = "120";
        view.bindData(data);
        assertEquals("120", view.textView.getText().toString());
    }

    @Test
    public void aChapterEndCardShowsTenThousandCommentsAndMoreInUnitsOfTenThousand() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.application = activity.getApplication();
        try {
            NovelChapterEndCommentView view = new NovelChapterEndCommentView(activity);
            CommentData data = new CommentData();
            data.commentCount = "15000";
            view.bindData(data);
            assertEquals("1.5万", view.midTextView.getText().toString());
        } finally {
            AppContext.application = null;
        }
    }
}
