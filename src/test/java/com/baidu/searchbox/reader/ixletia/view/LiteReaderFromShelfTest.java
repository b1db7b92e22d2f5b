package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.ShelfOnScreen;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.offline.NovelFileUtils;
import app.reader.model.ChapterCache;
import novel.sdk.app.report.AdConfig;
import reader.bookrepository.ReaderBookRepository;

/**
 * A web book (an id outside the full reader's range) tapped on the shelf opens in the lite reader, which loads the
 * book's catalog and first chapter from the novel server and shows the chapter; its shelf button knows the book is
 * on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteReaderFromShelfTest {
    private static final long GID = 7301L;
    private static final String NAME = "江湖夜雨";
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aWebBookOnTheShelfOpensInTheLiteReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(NovelFileUtils.STORAGE_PERMISSIONS);
        server = NovelServer.start(0).useForApp();
        server.addBook(GID, NAME, "行者")
                .addChapter(GID, "c1", "第一章 夜雨", "江湖夜雨十年灯，少年提剑下山去。".repeat(40))
                .addChapter(GID, "c2", "第二章 灯火", "灯火阑珊处，故人已白头。".repeat(40));
        ActivityController<NovelHomeActivity> home = ShelfOnScreen.openWithBook(GID, NAME);
        View page = home.get().getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, NAME) != null, 10000));
        View cell = AppFlow.findText(page, NAME);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AdConfig.lastClickTime = 0; // the shelf ignores a tap within a second of the last one
        home.get().onUserInteraction();
        cell.performClick();
        AppFlow.waitFor(() -> false, 100);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IxleTiaActivity.class.getName(), started.getComponent().getClassName());

        IxleTiaActivity lite = Robolectric.buildActivity(IxleTiaActivity.class, started).setup().visible().get();
        assertFalse(lite.isFinishing());
        assertTrue(AppFlow.waitFor(() -> {
            ChapterCache model = ReaderBookRepository.getInstance().modelList;
            return model != null && model.getChapterText(0) != null && model.getChapterText(0).contains("江湖夜雨十年灯");
        }, 10000));
        assertEquals("c1", server.posted("piratedcontent").get(0).getString("cid"));
        assertEquals(0, lite.readerView.getCurrentTextPageChapterIndex());
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第一章 夜雨"));
        assertEquals(lite.getString(R.string.bdreader_go_shelf), String.valueOf(lite.shelfView.text));
    }
}
