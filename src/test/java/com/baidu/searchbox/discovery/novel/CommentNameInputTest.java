package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderOnScreen;

/** The reader's 更多 → 评论 with no name stored asks for one; the name is sent to the server, kept, and the book's comment page opens under it. */
@RunWith(RobolectricTestRunner.class)
public class CommentNameInputTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** A tap in the page's middle, 更多, then the more menu's 评论: the page the reader starts. */
    static Intent tapComment(FBReader reader) {
        reader.toggleMenu();
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        ((MainMenuView) menus.currentMenu).mMoreIcon.performClick();
        ReaderMarkMoreView more = menus.markMoreMenu;
        ReaderOnScreen.waitFor(() -> false, 600); // taps closer than 500 ms apart are dropped
        more.mCommentView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aNameIsAskedSentAndTheCommentPageOpens() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();

        Intent asked = tapComment(reader);
        assertEquals(NovelInputUserNameActivity.class.getName(), asked.getComponent().getClassName());
        NovelInputUserNameActivity input = Robolectric.buildActivity(NovelInputUserNameActivity.class, asked).setup().get();
        // the server has no name for the device yet: the name dialog shows
        NovelInputUserNameActivity.InputUserNameDialogFragment dialog = (NovelInputUserNameActivity.InputUserNameDialogFragment)
                input.getSupportFragmentManager().findFragmentByTag("InputUserNameActivity");
        assertTrue(ReaderOnScreen.waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 10000));
        View root = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(AppFlow.findText(root, input.getString(R.string.novel_input_name)));

        dialog.inputView.setText("书友_01");
        AppFlow.findText(root, "确定").performClick(); // the confirm button, as the dialog names it once a name is asked for
        assertTrue(ReaderOnScreen.waitFor(input::isFinishing, 10000));
        assertEquals("书友_01", server.posted("username").get(1).optString("uname"));
        assertEquals("书友_01", PreferenceManager.getDefaultSharedPreferences(input).getString("key_novel_user_name", null));

        Intent opened = shadowOf(input).getNextStartedActivity();
        assertEquals(DiscoveryNovelCommentActivity.class.getName(), opened.getComponent().getClassName());
        DiscoveryNovelCommentActivity page = Robolectric.buildActivity(DiscoveryNovelCommentActivity.class, opened).setup().visible().get();
        assertEquals("书友_01", page.userNameView.getText().toString());
        assertEquals(ReaderOnScreen.GID, page.gid);
    }
}
