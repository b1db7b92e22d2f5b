/*
 * Drives the comment flow from the reader with a user name already stored, so the 评论 tap starts
 * the comment page directly. The test checks the empty view, then opens the write page through the
 * comment tip and sends a comment. It checks the text and name the server received. It hands the
 * writer's result back so the page lists the comment, then opens a new comment page to see the
 * server's count of one.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.reader.menu.ReaderOnScreen;

/** With a name stored, 更多 → 评论 opens the book's comment page; a comment written there is sent, listed, and listed again by the server next time. */
@RunWith(RobolectricTestRunner.class)
public class CommentWriteTest {
    private static final String TEXT = "山谷的晨雾写得真好";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fails unless the tap started the comment page itself; with no name stored, the name input
     * page starts instead (see CommentNameInputTest).
     */
    private DiscoveryNovelCommentActivity openComments(FBReader reader) {
        Intent opened = CommentNameInputTest.tapComment(reader);
        assertEquals(DiscoveryNovelCommentActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(DiscoveryNovelCommentActivity.class, opened).setup().visible().get();
    }

    @Test
    public void aWrittenCommentIsSentAndListed() throws Exception {
        server = ReaderOnScreen.serveBook();
        // The name is committed before the reader opens, so the 评论 tap skips the name prompt.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_novel_user_name", "书友_01").commit();
        FBReader reader = ReaderOnScreen.open().get();

        DiscoveryNovelCommentActivity page = openComments(reader);
        // the server holds no comment on the book yet
        assertTrue(ReaderOnScreen.waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE, 10000));
        assertEquals(page.getString(R.string.novel_have_no_data), page.emptyView.getText().toString());

        AppFlow.findText(page.getWindow().getDecorView(), page.getString(R.string.novel_comment_tip)).performClick();
        // The write page is started for a result, so its Intent comes from the for-result queue
        // and is kept for delivering the reply.
        ShadowActivity.IntentForResult write = shadowOf(page).getNextStartedActivityForResult();
        DiscoveryNovelWriteCommentActivity writer = Robolectric.buildActivity(DiscoveryNovelWriteCommentActivity.class, write.intent).setup().visible().get();
        writer.editText.setText(TEXT);
        AppFlow.findText(writer.getWindow().getDecorView(), writer.getString(R.string.novel_b_comment_send)).performClick();
        assertTrue(ReaderOnScreen.waitFor(writer::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        // The second request posted under "comment" carries both the written text and the stored
        // name.
        assertEquals(TEXT, server.posted("comment").get(1).optString("content"));
        assertEquals("书友_01", server.posted("comment").get(1).optString("uname"));

        // back on the comment page, the comment is listed under the name
        shadowOf(page).receiveResult(write.intent, Activity.RESULT_OK, shadowOf(writer).getResultIntent());
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(page.listView, TEXT) != null, 10000));
        assertNotNull(AppFlow.findText(page.listView, "书友_01"));
        assertEquals(View.GONE, page.emptyView.getVisibility());

        // the comment page opened again lists what the server kept
        page.finish();
        // This is a new activity instance after the first is finished, so what it lists can only
        // come from the server's reply.
        DiscoveryNovelCommentActivity again = openComments(reader);
        assertTrue(ReaderOnScreen.waitFor(() -> AppFlow.findText(again.listView, TEXT) != null, 10000));
        // The count string is formatted with 1, matching the single comment the server kept.
        assertEquals(again.getString(R.string.novel_b_comment_count, 1), again.countView.getText().toString());
    }
}
