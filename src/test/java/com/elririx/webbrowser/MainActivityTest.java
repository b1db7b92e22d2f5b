/*
 * Robolectric tests of the browser's main screen: the home layout, search and URL loading, quick
 * sites, back navigation, the menu's feedback, about and bookmark entries, downloads, the tab
 * limit and the double-back exit. Each test starts MainActivity after AppFlow.serve has loaded the
 * preset config, and closes it afterwards. Searches go through the shown search box and its IME
 * action, and a helper then polls for a visible web view with a new last-loaded URL. Page events
 * are simulated by calling the web view's clients through Robolectric's shadow, and activities
 * that a test follows are built by hand from the intents read off the shadow.
 */
package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.elririx.lib.foundation.Path;
import com.elririx.webbrowser.databinding.ActivityMainBinding;
import com.elririx.webbrowser.model.datamodel.BoxModel;
import com.elririx.webbrowser.objectbox.BookMarkBox;
import com.elririx.webbrowser.objectbox.HistoryBox;
import com.elririx.webbrowser.ui.activity.BookMarkListActivity;
import com.elririx.webbrowser.ui.activity.DownloadListActivity;
import com.elririx.webbrowser.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so closeMain can take the same activity through pause, stop and destroy, and so a test
     * can deliver a new intent to the running instance.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void startMain() {
        // The config is served before the activity is built, so its start reads the preset values.
        AppFlow.serve();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        // Lets bindings, frame callbacks and short timers from the start run before any test looks
        // at the screen.
        AppFlow.settle();
    }

    /** Closes the window: a frame that late work asks of it would otherwise run in the next test's set-up, with no application. */
    @After
    public void closeMain() {
        main.pause().stop().destroy();
    }

    @Test
    public void mainScreenShowsSearchBoxQuickSitesFeedTabsAndFooter() {
        assertNotNull(AppFlow.shown(activity.getWindow().getDecorView(), R.id.ed_search));
        TabLayout quickSites = activity.findViewById(R.id.extra_tab_bar);
        // Counts expected with the preset config.
        assertEquals(6, quickSites.getTabCount());
        TabLayout feedTabs = activity.findViewById(R.id.top_tab_bar);
        assertEquals(4, feedTabs.getTabCount());
        View decor = activity.getWindow().getDecorView();
        assertNotNull("home page shows the feed", AppFlow.shown(decor, R.id.feed_group_layout));
        assertNull("and no web page", AppFlow.shown(decor, R.id.web_group_layout));
        assertNotNull("footer", AppFlow.findText(decor, activity.getString(R.string.webbrowser_menu)));
        assertNotNull("footer", AppFlow.findText(decor, activity.getString(R.string.webbrowser_back)));
    }

    /** Types into the search box now shown (home page or address bar) and presses the IME search key. */
    private WebView search(String text) {
        // The web view shown before the search, if any, and its last URL: when the search reuses
        // that view, the wait ends only once its URL differs from this one.
        WebView before = AppFlow.visibleWebView(activity.findViewById(R.id.web_group_layout));
        String previous = before == null ? null : shadowOf(before).getLastLoadedUrl();
        EditText box = (EditText) AppFlow.shown(activity.getWindow().getDecorView(), R.id.ed_search);
        box.setText(text);
        // onEditorAction with the search action runs the box's editor listener, the same path the
        // keyboard's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final WebView[] web = new WebView[1];
        AppFlow.waitFor(() -> {
            web[0] = AppFlow.visibleWebView(activity.findViewById(R.id.web_group_layout));
            String url = web[0] == null ? null : shadowOf(web[0]).getLastLoadedUrl();
            // about:blank and the previous URL are both rejected, so the wait ends on the page
            // this search loaded. On timeout the last web view seen, possibly null, is returned,
            // and the caller's assertion fails.
            return url != null && !"about:blank".equals(url) && !url.equals(previous);
        }, 10000);
        return web[0];
    }

    @Test
    public void typedUrlLoadsInTheWebViewAndLandsInHistory() {
        WebView web = search("http://127.0.0.1:9/page.html");
        assertEquals("http://127.0.0.1:9/page.html", shadowOf(web).getLastLoadedUrl());

        ShadowWebView shadow = shadowOf(web);
        // The shadow web view loads nothing and fires no events, so the title and finish callbacks
        // are called by hand; the history entry asserted below is written from them.
        shadow.getWebChromeClient().onReceivedTitle(web, "A page");
        shadow.getWebViewClient().onPageFinished(web, "http://127.0.0.1:9/page.html");

        // queryHistoryDesc is newest first, so get(0) is this page.
        List<HistoryBox> history = BoxModel.INSTANCE.queryHistoryDesc();
        assertEquals("A page", history.get(0).getHistoryTitle());
        assertEquals("http://127.0.0.1:9/page.html", history.get(0).getHistoryUrl());
    }

    @Test
    public void bareDotComGetsHttpAndWordsGoIntoTheSearchTemplate() {
        assertEquals("http://example.com", shadowOf(search("example.com")).getLastLoadedUrl());
        assertTrue(shadowOf(search("robolectric")).getLastLoadedUrl().contains("robolectric"));
    }

    @Test
    public void searchWordsAreEncodedIntoTheTemplate() {
        // Form encoding: spaces become +, & becomes %26 and the Chinese characters become UTF-8
        // percent escapes, so the query cannot break the template's own & separators.
        assertTrue(shadowOf(search("rock & roll 摇滚")).getLastLoadedUrl()
                .endsWith("&word=rock+%26+roll+%E6%91%87%E6%BB%9A"));
    }

    @Test
    public void quickSiteTabOpensItsSiteInTheWebView() {
        // The quick-site tab is found by its shown title; the wait then checks the loaded site
        // address.
        AppFlow.clickText("人民网");
        final WebView[] web = new WebView[1];
        assertTrue(AppFlow.waitFor(() -> (web[0] = AppFlow.visibleWebView(activity.findViewById(R.id.web_group_layout))) != null
                && "http://m.people.cn/".equals(shadowOf(web[0]).getLastLoadedUrl()), 10000));
    }

    @Test
    public void backFromAPageReturnsToTheHomeFeed() {
        search("http://127.0.0.1:9/page.html");
        View decor = activity.getWindow().getDecorView();
        assertNotNull(AppFlow.shown(decor, R.id.web_group_layout));
        // The footer's back entry is clicked by text; settle lets the layout swap finish before
        // visibility is checked.
        AppFlow.clickText(activity.getString(R.string.webbrowser_back));
        AppFlow.settle();
        assertNotNull(AppFlow.shown(decor, R.id.feed_group_layout));
        assertNull(AppFlow.shown(decor, R.id.web_group_layout));
    }

    @Test
    public void feedbackAndAboutOpenTheirRegisteredDetailScreens() {
        // Menu entries are clicked by text in the newest window, so the menu must be open first.
        // The started intent is read straight from the shadow, with no wait.
        AppFlow.clickText(activity.getString(R.string.webbrowser_menu));
        AppFlow.clickText(activity.getString(R.string.webbrowser_feedback));
        assertEquals(com.elririx.webbrowser.ui.activity.FeedBackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppFlow.clickText(activity.getString(R.string.webbrowser_menu));
        AppFlow.clickText(activity.getString(R.string.webbrowser_about));
        assertEquals(com.elririx.webbrowser.ui.activity.ABoutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gotodebugOpensTheDebugScreen() {
        EditText box = (EditText) AppFlow.shown(activity.getWindow().getDecorView(), R.id.ed_search);
        box.setText("GoToDebug");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Read with no wait, so the debug screen is started within the editor action itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.elririx.view.ui.activity.DebugActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bookmarkAddedFromTheMenuShowsInTheList() {
        search("http://127.0.0.1:9/marked.html");
        AppFlow.clickText(activity.getString(R.string.webbrowser_menu));
        AppFlow.clickText(activity.getString(R.string.webbrowser_add_book_mark));
        // ShadowDialog gives the newest dialog. Its fields are filled directly, then sure is
        // clicked by its text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_title)).setText("Marked");
        ((EditText) dialog.findViewById(R.id.ed_url)).setText("http://127.0.0.1:9/marked.html");
        AppFlow.clickText(activity.getString(R.string.webbrowser_sure));

        List<BookMarkBox> marks = BoxModel.INSTANCE.queryBookMarkDesc();
        // queryBookMarkDesc is newest first, so get(0) is the mark just added.
        assertEquals("Marked", marks.get(0).getBookMarkTitle());

        AppFlow.clickText(activity.getString(R.string.webbrowser_menu));
        AppFlow.clickText(activity.getString(R.string.webbrowser_book_marks));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookMarkListActivity.class.getName(), list.getComponent().getClassName());
        // Robolectric does not start the next activity by itself; the test builds it from the
        // captured intent and compares its rows with the store.
        BookMarkListActivity screen = Robolectric.buildActivity(BookMarkListActivity.class, list).setup().get();
        AppFlow.settle();
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(marks.size(), rows.getAdapter().getItemCount());
    }

    @Test
    public void bookmarkOpenedFromTheHomeFeedShowsItsPage() {
        // Stored before the list opens, so it is among the rows the list loads.
        BoxModel.INSTANCE.addOrUpData(new BookMarkBox(0, "Saved", "http://127.0.0.1:9/saved.html"));
        AppFlow.clickText(activity.getString(R.string.webbrowser_menu));
        AppFlow.clickText(activity.getString(R.string.webbrowser_book_marks));
        BookMarkListActivity marks = Robolectric.buildActivity(BookMarkListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        AppFlow.settle();
        ((androidx.recyclerview.widget.RecyclerView) marks.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        AppFlow.settle();
        // The row's popup entry starts an intent back to the main screen. newIntent delivers it to
        // the running activity rather than building a new one.
        AppFlow.clickText(activity.getString(R.string.webbrowser_open));
        main.newIntent(shadowOf(marks).getNextStartedActivity());
        AppFlow.settle();

        View decor = activity.getWindow().getDecorView();
        assertNull("the feed makes way", AppFlow.shown(decor, R.id.feed_group_layout));
        // The web view is searched only under the shown web group.
        WebView web = AppFlow.visibleWebView(AppFlow.shown(decor, R.id.web_group_layout));
        assertEquals("http://127.0.0.1:9/saved.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A loopback server with one 3,800-byte file that it serves whole or by byte range. */
    private static HttpServer serveFile() throws java.io.IOException {
        // The content is never checked; only the saved file's length is.
        byte[] data = new byte[3800];
        // Port 0 lets the system pick a free loopback port, read back through getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/my.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range"); // bytes=FROM-[TO]
            int from = 0;
            int to = data.length - 1;
            if (range != null) {
                // substring(6) skips "bytes=". For "bytes=1000-", from is 1000 and to stays 3799,
                // so the reply is 206 with Content-Range bytes 1000-3799/3800 and a 2800-byte
                // body.
                String[] ends = range.substring(6).split("-");
                from = Integer.parseInt(ends[0]);
                to = ends.length > 1 ? Integer.parseInt(ends[1]) : to;
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            }
            ex.getResponseHeaders().add("Accept-Ranges", "bytes");
            // The length given is the slice's exact size, so the client gets a fixed-length body.
            ex.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data, from, to - from + 1);
            }
        });
        http.start();
        return http;
    }

    @Test
    public void pageDownloadCompletesInTheDownloadList() throws Exception {
        HttpServer http = serveFile();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/my.bin";
        // the platform creates the manifest's providers at start; a device has free space, Robolectric's StatFs none
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // 100000 blocks, total, free and available, are registered at the download path, so a
        // free-space check there finds room.
        ShadowStatFs.registerStats(Path.INSTANCE.getExternalDataPath(), 100000, 100000, 100000);
        // The page only supplies a web view whose download listener the test can call.
        WebView web = search("http://127.0.0.1:9/files.html");
        // a tap on the page's link to the file: the web view hands it to its download listener
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 3800);

        // nextStarted skips intents with no component and waits, since the list screen may be
        // started after other asynchronous steps.
        Intent list = AppFlow.nextStarted(activity, 10000);
        assertEquals(DownloadListActivity.class.getName(), list.getComponent().getClassName());
        View screen = Robolectric.buildActivity(DownloadListActivity.class, list).setup().get().getWindow().getDecorView();
        // The row shows the size in KB: 3800 / 1024 = 3.71. The wait covers the time the download
        // needs to progress.
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(screen, "3.71KB") != null, 10000));
        assertNotNull(AppFlow.findText(screen, "my.bin"));
        assertEquals(3800, new File(Path.INSTANCE.getExternalDataPath(), "my.bin").length());
        // The stored status is polled until the store reports completion.
        assertTrue(AppFlow.waitFor(() -> "COMPLETED".equals(BoxModel.INSTANCE.queryDownloadDesc().get(0).getDownloaStatusStr()), 10000));
        // Stopped with no delay once the file has been fetched.
        http.stop(0);
    }

    @Test
    public void atMostSixTabs() {
        // Starting from the home tab, six new-tab requests ask for a seventh tab, so the latest
        // toast must be the limit message.
        for (int i = 0; i < 6; i++) {
            AppFlow.clickText(activity.getString(R.string.webbrowser_tags));
            AppFlow.clickText(activity.getString(R.string.webbrowser_new_tag));
        }
        assertEquals("最多6个标签", ShadowToast.getTextOfLatestToast());
    }

    private boolean backEnabled() {
        // Takes the data binding from the content view's first child, the layout bound to
        // ActivityMainBinding, and reads its canGoBack observable.
        ActivityMainBinding binding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        return binding.getWebViewModel().getCanGoBack().get();
    }

    /** Opens the page as a user does, so the web view reports its start. */
    private void openPage(String url) {
        WebView web = search(url);
        // onPageStarted is called by hand because the shadow web view fires no page events.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    /** A home tab chosen, or a tab opened, while a page shows is a fresh home page: back is off, it has nothing to go back to. */
    @Test
    public void freshHomeTabHasBackOff() {
        AppFlow.clickText(activity.getString(R.string.webbrowser_tags));
        AppFlow.clickText(activity.getString(R.string.webbrowser_new_tag));
        openPage("http://127.0.0.1:9/page.html");
        AppFlow.clickText(activity.getString(R.string.webbrowser_tags));
        // Picks the first tab, listed under its home title, while the new tab shows a page.
        AppFlow.clickText("主页");
        assertFalse("first tab, chosen", backEnabled());

        openPage("http://127.0.0.1:9/other.html");
        AppFlow.clickText(activity.getString(R.string.webbrowser_tags));
        AppFlow.clickText(activity.getString(R.string.webbrowser_new_tag));
        assertFalse("new tab", backEnabled());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        // The first press shows the press-again toast and keeps the activity. The second press
        // comes straight after, well inside two seconds, and finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
