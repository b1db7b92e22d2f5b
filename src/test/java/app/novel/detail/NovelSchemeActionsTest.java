/*
 * Runs novel scheme actions against a local NovelServer holding a two-chapter book. The open
 * actions must start a reader activity whose BookInfo extra gives the book name, chapter id and
 * type. The query actions must answer a JSON object through the page callback. openPage waits for
 * the started activity, and ask adds callback=cb, waits for the first answer and strips the name
 * prefix before parsing. Each case first resets statics so the novel part binds to its own
 * application, and the server stops after it.
 */
package app.novel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.core.AppContext;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.swipeback.ActivityStack;
import novel.shelf.group.ShelfGroupOwner;
import novel.util.NovelUtils;

/** The scheme actions that open the reader on a named book, and the shelf queries pages ask, answered to the page. */
@RunWith(RobolectricTestRunner.class)
public class NovelSchemeActionsTest {
    private static final long GID = 4300007301L;
    private static final String NAME = "行舟记";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback answer is stored as name:result, the form that ask splits apart.
     */
    private final List<String> answers = new ArrayList<>();
    private NovelServer server;

    @Before
    public void start() throws Exception {
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, NAME, "作者丁").addChapter(GID, "c1", "第一章", "正文").addChapter(GID, "c2", "第二章", "正文二");
        // AppContext.application and the ActivityStack singleton are cleared before
        // attachBaseContext, so this case's application is the one bound.
        AppContext.application = null;
        ActivityStack.instance = null;
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        ReaderManager.appContext = null; // the reader opens pages on the application it was first given
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the scheme as a page does, and gives the page started. */
    private Intent openPage(String action, String query) {
        NovelUtils.openUriWithCallback(app, Uri.parse("baiduboxapp://novel/" + action + "?" + query), "inside",
                (name, result) -> answers.add(name + ":" + result));
        // The activity may start later, so the helper polls up to ten seconds with peek, which
        // leaves the Intent queued. getNextStartedActivity then takes it off the queue.
        assertTrue(AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Asks the scheme as a page does, and gives the answer sent to the page's callback. */
    private JSONObject ask(String action, String query) throws Exception {
        NovelUtils.openUriWithCallback(app, Uri.parse("baiduboxapp://novel/" + action + "?callback=cb&" + query), "inside",
                (name, result) -> answers.add(name + ":" + result));
        // Only the first answer is read. With callback=cb its name must be cb, and substring(3)
        // drops the "cb:" prefix to leave the JSON.
        assertTrue(AppFlow.waitFor(() -> !answers.isEmpty(), 10000));
        assertTrue(answers.get(0).startsWith("cb:"));
        return new JSONObject(answers.get(0).substring(3));
    }

    @Test
    public void openTransToNaReaderOpensTheBook() throws Exception {
        // last_read_chapter_id holds a chapter URL under the local server's site path, and the
        // reader must take it unchanged as the chapter id.
        JSONObject param = new JSONObject().put("gid", String.valueOf(GID)).put("bookname", NAME).put("author", "作者丁")
                .put("last_read_chapter_id", server.url() + "/site/1.html").put("last_read_chapter_name", "第一章");
        Intent reader = openPage("opentranstonareader", "param=" + Uri.encode(param.toString()));
        // Both opentranstonareader and openwisetonareader start IxleTiaActivity.
        assertEquals(IxleTiaActivity.class.getName(), reader.getComponent().getClassName());
        BookInfo book = (BookInfo) reader.getSerializableExtra("book_info");
        assertEquals(NAME, book.bookName);
        // This action yields type 2, while openwisetonareader yields 1.
        assertEquals(2, book.type);
        assertEquals(server.url() + "/site/1.html", book.chapterId);
    }

    @Test
    public void openWiseToNaReaderOpensTheBook() throws Exception {
        JSONObject param = new JSONObject().put("gid", String.valueOf(GID)).put("name", NAME).put("cid", "c1").put("free", "1")
                .put("author", "作者丁");
        Intent reader = openPage("openwisetonareader", "param=" + Uri.encode(param.toString()));
        assertEquals(IxleTiaActivity.class.getName(), reader.getComponent().getClassName());
        BookInfo book = (BookInfo) reader.getSerializableExtra("book_info");
        assertEquals(NAME, book.bookName);
        assertEquals(1, book.type);
        // Here the chapter id is the cid from the param, c1, rather than a URL as in the trans
        // actions.
        assertEquals("c1", book.chapterId);
    }

    @Test
    public void transReaderOpenOpensTheSitesBook() throws Exception {
        String site = server.url() + "/site/";
        JSONObject params = new JSONObject().put("gid", String.valueOf(GID)).put("bookname", NAME).put("url", site + "1.html")
                .put("webSiteUrl", site).put("title", "第一章").put("content", "正文").put("author", "作者丁");
        // This action reads its JSON from params rather than param and also carries a callback,
        // yet only the started page is checked.
        Intent reader = openPage("transreaderopen", "callback=cb&params=" + Uri.encode(params.toString()));
        assertEquals(IxleTiaActivity.class.getName(), reader.getComponent().getClassName());
        BookInfo book = (BookInfo) reader.getSerializableExtra("book_info");
        assertEquals(NAME, book.bookName);
        assertEquals(2, book.type);
        assertEquals(site + "1.html", book.chapterId);
        // webSiteUrl is copied to websiteUrl unchanged, trailing slash included.
        assertEquals(site, book.websiteUrl);
    }

    @Test
    public void novelOpenTxtOpensTheFile() throws Exception {
        File txt = new File(app.getFilesDir(), "雪岭.txt");
        // The file is written in GB18030: a chapter heading line followed by forty repeated body
        // lines.
        Files.write(txt.toPath(), ("第一章 雪岭\n" + "风雪压着松枝。\n".repeat(40)).getBytes("GB18030"));
        JSONObject param = new JSONObject().put("readtype", "4").put("txtsrc", txt.getPath());
        Intent reader = openPage("novelopentxt", "param=" + Uri.encode(param.toString()));
        // A local text file opens in FBReader, and the book name is the file name without .txt.
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertEquals("雪岭", ((BookInfo) reader.getSerializableExtra("book_info")).bookName);
    }

    @Test
    public void fetchBooksAndGroupsAnswersTheShelf() throws Exception {
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = GID;
        book.novelName = NAME;
        book.author = "作者丁";
        book.extraInfo = "1";
        book.type = 1;
        // The book goes on the shelf directly through NovelBookManager and is then placed alone in
        // a new group, so the answer's first group and first book are the ones made here.
        NovelBookManager.getInstance().addBook(book);
        ShelfGroupOwner.getInstance().createGroup("江湖", "", Collections.singletonList(String.valueOf(GID)));
        JSONObject answer = ask("fetchbooksandgroups", "param=%7B%7D");
        JSONObject data = answer.getJSONObject("data");
        JSONObject group = data.getJSONArray("groups").getJSONObject(0);
        assertEquals("江湖", group.getString("group_name"));
        JSONObject shelved = data.getJSONArray("books").getJSONObject(0);
        assertEquals(String.valueOf(GID), shelved.getString("gid"));
        assertEquals(NAME, shelved.getString("title"));
        // The book's group_id must equal the id given to the group, which ties the two arrays
        // together.
        assertEquals(group.getString("group_id"), shelved.getString("group_id"));
    }

    @Test
    public void shelfInfoAnswersTheFollowedBook() throws Exception {
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = GID;
        book.novelName = NAME;
        book.extraInfo = "1";
        book.type = 1;
        NovelBookManager.getInstance().addBook(book);
        // The gid travels as a JSON string inside params, and followed must be 1 for a book
        // already on the shelf.
        JSONObject answer = ask("transreadershelfinfo", "params=" + Uri.encode("{\"gid\":\"" + GID + "\"}"));
        assertEquals(1, answer.getJSONObject("data").getInt("followed"));
    }

    @Test
    public void offlineInfoAnswersNotAllDownloaded() throws Exception {
        // With nothing downloaded, status is the string 0 and is_alldownload is the number 0.
        JSONObject answer = ask("offlineInfo", "param=%7B%7D");
        assertEquals("0", answer.getString("status"));
        assertEquals(0, answer.getJSONObject("data").getInt("is_alldownload"));
    }
}
