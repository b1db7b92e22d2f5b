package app.novel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import app.bookshelf.db.task.NovelBookManager;
import app.core.AppContext;
import app.swipeback.ActivityStack;
import novel.util.NovelUtils;

/**
 * A pirated-site page's follow button: the novel scheme transreaderfollow with follow=1 puts the book on the
 * shelf (and tells so in the pirated-site dialog, or, asked for a toast, in a toast whose 查看 opens the shelf); with
 * follow=0 the dialog's confirm takes it off.
 */
@RunWith(RobolectricTestRunner.class)
public class TransReaderFollowTest {
    private static final long GID = 6262L;
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;

    @Before
    public void start() throws Exception {
        server = NovelServer.start(0).useForApp();
        AppContext.application = null;
        ActivityStack.instance = null;
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the scheme as the page's script does and gives the pirated-site dialog it starts. */
    private NovelPiratedDialogActivity follow(String follow) throws Exception {
        assertTrue(NovelUtils.openUri(app, followUri(follow, "0"), "inside"));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelPiratedDialogActivity.class.getName(), dialog.getComponent().getClassName());
        return Robolectric.buildActivity(NovelPiratedDialogActivity.class, dialog).setup().visible().get();
    }

    /** The page's transreaderfollow scheme for the book. */
    private Uri followUri(String follow, String needToast) throws Exception {
        String site = server.url() + "/site/";
        String image = site + "cover.png";
        JSONObject book = new JSONObject().put("url", site + "1.html").put("webSiteUrl", site).put("gid", String.valueOf(GID))
                .put("name", "盗站之书").put("author", "作者丁").put("image", image).put("follow", follow).put("jsParams", "{}")
                .put("needToast", needToast);
        String encoded = Base64.encodeToString(URLEncoder.encode(GID + site + image + follow, "UTF-8").getBytes(), Base64.NO_WRAP)
                .replace("V", "@").replace("F", "$");
        book.put("checksum", NovelUtils.md5Hex(encoded.getBytes(), false));
        return Uri.parse("baiduboxapp://novel/transreaderfollow?callback=onFollow&params=" + Uri.encode(book.toString()));
    }

    /** Asked for a toast, the follow tells the book went on the shelf (ShelfAddGuide), and the toast's 查看 opens the shelf. */
    @Test
    public void followWithToastTellsItAndItsButtonOpensTheShelf() throws Exception {
        ActivityStack.getInstance(); // as the novel part's start does: it tracks the pages from then on
        Robolectric.buildActivity(Activity.class).setup().visible(); // the site's page that opens the scheme
        assertTrue(NovelUtils.openUri(app, followUri("1", "1"), "inside"));
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(GID) != null, 10000));
        View toast = ShadowToast.getLatestToast().getView();
        assertNotNull(AppFlow.findText(toast, "已成功加入书架"));
        AppFlow.findText(toast, "查看").performClick();
        Intent shelf = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), shelf.getComponent().getClassName());
    }

    @Test
    public void followPutsTheBookOnTheShelf() throws Exception {
        follow("1");
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(GID) != null, 10000));
        assertEquals(server.url() + "/site/1.html", NovelBookManager.getInstance().getBookById(GID).lastCid);

        NovelHomeActivity home = ShelfOnScreen.open().get();
        assertTrue(AppFlow.waitFor(() -> ShelfOnScreen.find(home, "盗站之书") != null, 10000));
    }

    @Test
    public void unfollowConfirmTakesTheBookOffTheShelf() throws Exception {
        follow("1");
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(GID) != null, 10000));

        NovelPiratedDialogActivity dialog = follow("0");
        assertEquals(app.getString(R.string.novel_dec_del_shelf_title),
                ((android.widget.TextView) dialog.findViewById(R.id.novel_pirated_dig_title)).getText().toString());
        dialog.findViewById(R.id.novel_confirm_btn).performClick();
        assertTrue(AppFlow.waitFor(() -> NovelBookManager.getInstance().getBookById(GID) == null, 10000));
        assertTrue(dialog.isFinishing());
    }
}
