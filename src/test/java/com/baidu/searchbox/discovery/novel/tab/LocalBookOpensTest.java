package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.offline.NovelFileUtils;
import app.reader.menu.ReaderOnScreen;
import novel.sdk.app.report.AdConfig;

/** A local txt book on the shelf, tapped, opens in the reader on the file's own text. */
@RunWith(RobolectricTestRunner.class)
public class LocalBookOpensTest {
    private static final String NAME = "雪夜归人";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aTappedTxtBookShowsItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        server = NovelServer.start(0).useForApp();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        // a txt file in the app's storage, in GB18030 (the charset the reader takes for Chinese text files)
        File txt = new File(app.getFilesDir(), NAME + ".txt");
        Files.write(txt.toPath(), ("第一章 雪夜\n" + "大雪落满了山路，归人推开柴门，炉火正旺。\n".repeat(40)
                + "第二章 晨光\n" + "天亮时雪停了，屋檐下挂着长长的冰凌。\n".repeat(40)).getBytes("GB18030"));

        // the shelf row of a txt book, as NovelFileOpener keys it: txt id = md5 of the file name, book type 4
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = System.currentTimeMillis();
        book.remark = md5(txt.getName());
        book.novelSrc = txt.getPath();
        book.novelName = NAME;
        book.extraInfo = "1";
        NovelBookManager manager = NovelBookManager.getInstance(app);
        NovelBookManager.saveBook(manager, NovelBookManager.getDbHelper(manager).getWritableDatabase(), book, 4);

        NovelHomeActivity.launch(app, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        View page = home.get().getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, NAME) != null, 10000));
        AdConfig.lastClickTime = 0; // the shelf ignores a tap within a second of the last one
        AppFlow.touchText(NAME);
        AppFlow.waitFor(() -> false, 100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        home.pause();
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, started).setup().visible();
        // the page opens on the file's first line; the reader holds the chapter's text from the file
        assertTrue(AppFlow.waitFor(() -> ReaderOnScreen.pageText(reader.get()).contains("第一章 雪夜"), 10000));
        assertTrue(ReaderOnScreen.chapterText(reader.get(), 0).contains("大雪落满了山路，归人推开柴门"));
    }

    private static String md5(String name) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(name.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
