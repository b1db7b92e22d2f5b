/*
 * Marks chapter c2 as taken down on the local server, opens the speech player and its catalog
 * popup, and checks the 已下架 label row by row.
 */
package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import app.reader.menu.ReaderOnScreen;
import app.reader.tts.TtsBridge;
import reader.tts.catalog.CatalogMenuHolder;

/** The player's catalog says 已下架 only on a chapter the book's catalog marks taken down. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerCatalogLabelTest {
    /**
     * Each test starts this server and the After method stops it, so no run shares server state.
     */
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void onlyTheTakenDownChapterSaysSo() throws Exception {
        // takeDown is chained onto the server that serve returns, so the mark is in place before
        // the player opens.
        server = SpeechPlayerOnScreen.serve().takeDown(ReaderOnScreen.GID, "c2");
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        // Waits up to ten seconds for TtsBridge to resolve chapter 1 before the catalog is opened.
        assertTrue(ReaderOnScreen.waitFor(() -> TtsBridge.getInstance().findChapterById(1) != null, 10000));
        click(player.catalogButton);
        // The catalog is in a popup menu held by the CatalogMenuHolder singleton, not in the
        // player's window, so it is reached through that holder.
        CatalogView catalog = ((View) CatalogMenuHolder.getInstance().catalogMenuView.popupMenu.menuView)
                .findViewById(R.id.catalog_container);
        ListView rows = catalog.listView;
        // One row for each of the two chapters served; only the second row is expected to carry
        // the label.
        assertEquals(2, rows.getChildCount());
        assertNull(AppFlow.findText(rows.getChildAt(0), "已下架"));
        assertNotNull(AppFlow.findText(rows.getChildAt(1), "已下架"));
    }
}
