/*
 * Each case starts a local NovelServer with a two-chapter book, resets the novel part's statics
 * and attaches its own application. It then opens a novel scheme URI through NovelUtils.openUri
 * and inspects the result: the started activity's Intent, a toast's views, or a page built from
 * that Intent. The open helper asserts that openUri returned true and takes the next started
 * activity at once. The detail and reader cases instead poll with AppFlow.waitFor for a page that
 * starts later.
 */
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
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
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

import app.core.AppContext;
import app.swipeback.ActivityStack;
import novel.util.NovelUtils;

/**
 * The novel scheme router ("baiduboxapp://novel/<action>"), reached as the novel part opens its schemes
 * (NovelUtils.openUri): each action opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelSchemeRouterTest {
    private static final long GID = 5252L;
    private final Application app = RuntimeEnvironment.getApplication();
    private NovelServer server;

    @Before
    public void start() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, "路由之书", "作者丙").addChapter(GID, "c1", "第一章", "正文").addChapter(GID, "c2", "第二章", "正文二");
        // each test has its own application; the novel part keeps the first it is given
        AppContext.application = null;
        // The ActivityStack singleton is dropped too, so the next getInstance builds a fresh one
        // for this case.
        ActivityStack.instance = null;
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the scheme and gives the page it started. */
    private Intent open(String action, String query) {
        assertTrue(NovelUtils.openUri(app, Uri.parse("baiduboxapp://novel/" + action + "?" + query), "inside"));
        // getNextStartedActivity removes the Intent from the queue, so each call of open consumes
        // one started page.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void openNovelTabOpensTheHomeOnItsShelf() {
        // With tab 1000 in the param, the key_tab extra must be the name of the BOOKSHELF tab.
        Intent home = open("openNovelTab", "param=" + Uri.encode("{\"fromaction\":\"global_tts\",\"tab\":1000}"));
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(NovelHomeActivity.TabType.BOOKSHELF.name(), home.getStringExtra("key_tab"));
    }

    @Test
    public void openSubPageOpensTheDetailPage() {
        String url = NovelUtils.getBoxNovelUrl() + "/detail?action=novel&type=detail";
        // The query carries the page type, the post method, the encoded detail URL, post data
        // holding the gid, and a title. The URL must reach the detail page unchanged as
        // key_request_url.
        Intent detail = open("opensubpage", "pagetype=1&method=post&url=" + Uri.encode(url)
                + "&args=" + Uri.encode("data={\"gid\":\"" + GID + "\"}") + "&title=" + Uri.encode("小说详情"));
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(url, detail.getStringExtra("key_request_url"));
    }

    @Test
    public void novelOpenDetailAsksTheServerAndOpensTheDetailPage() {
        assertTrue(NovelUtils.openUri(app, Uri.parse("baiduboxapp://novel/novelopendetail?param="
                + Uri.encode("{\"gid\":\"" + GID + "\"}")), "inside"));
        // novelopendetail asks the server first, so the detail page starts later; the wait polls
        // until the next started activity is that page.
        assertTrue(AppFlow.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && DiscoveryNovelDetailActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("key_request_postdata").contains(String.valueOf(GID)));
    }

    @Test
    public void showNovelToastShowsItsTextAndButton() {
        ActivityStack.getInstance(); // as the novel part's start does: it tracks the pages from then on
        Robolectric.buildActivity(Activity.class).setup().visible(); // the page that opens the scheme
        assertTrue(NovelUtils.openUri(app, Uri.parse("baiduboxapp://novel/showNovelToast?param="
                + Uri.encode("{\"title\":\"已成功加入书架\",\"button\":\"查看\",\"scheme\":\"\"}")), "inside"));
        // The condition is always false, so waitFor spends the whole 100 ms, giving the queued
        // toast time to be shown.
        AppFlow.waitFor(() -> false, 100);
        // the toast with its button
        assertNotNull(AppFlow.findText(ShadowToast.getLatestToast().getView(), "已成功加入书架"));
        assertNotNull(AppFlow.findText(ShadowToast.getLatestToast().getView(), "查看"));
    }

    @Test
    public void showAddShelfSuccessAlertOpensTheNoticeWhoseButtonOpensTheShelf() {
        ActivityStack.getInstance(); // as the novel part's start does: it tracks the pages from then on
        Robolectric.buildActivity(Activity.class).setup().visible(); // the page that opens the scheme
        Intent guide = open("showAddShelfSuccessAlert", "param=" + Uri.encode("{\"gid\":\"" + GID + "\",\"type\":1}"));
        assertEquals(NovelFloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The Intent the scheme started is fed back to Robolectric to build and show the notice,
        // whose dialog window holds the view-shelf text.
        NovelFloatGuideActivity notice = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup().visible().get();
        View viewShelf = AppFlow.findText(notice.dialog.getWindow().getDecorView(), app.getString(R.string.novel_b_guide_view_shelf));
        assertNotNull(viewShelf);
        // The click must finish the notice and then start the home page, which is awaited because
        // it may start later.
        viewShelf.performClick();
        assertTrue(notice.isFinishing());
        assertTrue(AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("BOOKSHELF", home.getStringExtra(NovelHomeActivity.EXTRA_TAB));
    }

    @Test
    public void openReaderOpensTheReaderOnTheBook() {
        // Unlike open, this does not check openUri's return value; the reader start is awaited
        // instead.
        NovelUtils.openUri(app, Uri.parse("baiduboxapp://novel/openreader?param="
                + Uri.encode("{\"gid\":\"" + GID + "\",\"name\":\"路由之书\",\"cid\":\"c1\",\"free\":\"1\"}")), "inside");
        assertTrue(AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        // book_info is checked only through its string form containing the book name.
        assertTrue(String.valueOf(reader.getExtras().get("book_info")).contains("路由之书"));
    }

    @Test
    public void transReaderFollowShowsThePiratedSiteDialog() throws Exception {
        String site = server.url() + "/site/";
        String image = site + "cover.png";
        JSONObject book = new JSONObject().put("url", site + "1.html").put("webSiteUrl", site).put("gid", String.valueOf(GID))
                .put("name", "路由之书").put("author", "作者丙").put("image", image).put("follow", "1").put("jsParams", "{}")
                .put("needToast", "0");
        // the page's checksum of gid, site, image and follow
        String encoded = Base64.encodeToString(URLEncoder.encode(GID + site + image + "1", "UTF-8").getBytes(), Base64.NO_WRAP)
                .replace("V", "@").replace("F", "$");
        // The md5 hex of the encoded string goes into the params as checksum; the dialog opening
        // below is what shows the action went through.
        book.put("checksum", NovelUtils.md5Hex(encoded.getBytes(), false));
        Intent dialog = open("transreaderfollow", "callback=onFollow&params=" + Uri.encode(book.toString()));

        assertEquals(NovelPiratedDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // dialog_type must be 2, and the shown dialog must carry the add-to-shelf title and a
        // description naming the book.
        assertEquals(2, dialog.getIntExtra("dialog_type", 0));
        NovelPiratedDialogActivity shown = Robolectric.buildActivity(NovelPiratedDialogActivity.class, dialog).setup().visible().get();
        assertEquals(app.getString(R.string.novel_add_to_shelf_title),
                ((TextView) shown.findViewById(R.id.novel_pirated_dig_title)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.novel_pirated_dig_desc)).getText().toString().contains("路由之书"));
    }
}
