/*
 * Checks that choosing a chapter in the speech player's catalog popup changes what the engine
 * reads. The test serves the two-chapter book and opens the player, which already waits for
 * chapter 1's text in the engine's request. It waits until the voice side has chapter id 1 loaded,
 * opens the catalog through the player's button and taps the second row. The engine's latest
 * request must then carry the second chapter's text.
 */
package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.SECOND;
import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.player.PlayerBridge;
import app.reader.menu.ReaderOnScreen;
import app.reader.tts.TtsBridge;
import reader.tts.catalog.CatalogMenuHolder;

/** A row of the player's catalog popup has the engine read that chapter. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerCatalogTest {
    private NovelServer server;
    /**
     * The engine singleton; its request string is what every wait here polls to see what is being
     * read.
     */
    private final PlayerBridge engine = PlayerBridge.getInstance();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aCatalogRowHasThePlayerReadThatChapter() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        // Polls for up to 10000 ms until the voice side can find chapter id 1; the same wait comes
        // before each chapter step in these tests.
        assertTrue(ReaderOnScreen.waitFor(() -> TtsBridge.getInstance().findChapterById(1) != null, 10000));
        click(player.catalogButton);
        CatalogView catalog = ((View) CatalogMenuHolder.getInstance().catalogMenuView.popupMenu.menuView)
                .findViewById(R.id.catalog_container);
        ListView rows = catalog.listView;
        // Two rows, one for each chapter handed to the server in serve().
        assertEquals(2, rows.getAdapter().getCount());
        click(AppFlow.findText(rows, "第二章 入海"));
        // The chapter switch is seen only through the request text, which holds SECOND once the
        // tapped chapter is sent for reading.
        assertTrue(ReaderOnScreen.waitFor(() -> engine.request.contains(SECOND), 10000));
    }
}
