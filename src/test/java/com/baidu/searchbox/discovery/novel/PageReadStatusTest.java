package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.localserver.NovelServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail page's readInfo (the novel JS bridge's call of NovelInterfaceProxySubject.getReadStatus) on a book
 * read into its second chapter: read, followed, at that chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class PageReadStatusTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void readInfoAnswersTheChapterTheBookWasReadTo() throws Exception {
        server = NovelServer.start(0).useForApp();
        Application app = RuntimeEnvironment.getApplication();
        JSONObject status = PageOpenNovelTest.readInfo(
                PageOpenNovelTest.readIntoTheSecondChapter(app, AddToShelfFromPageTest.openDetail(server, app)));
        assertEquals(1, status.getInt("read"));
        assertEquals("1", status.getString("follow"));
        assertEquals("第二章", status.getString("curentChapter"));
        assertEquals(1, status.getInt("chapterIndex"));
    }
}
