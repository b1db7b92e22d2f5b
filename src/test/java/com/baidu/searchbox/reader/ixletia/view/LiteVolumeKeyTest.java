/*
 * Serves a book from a local novel server, opens it in the lite reader from the shelf, then
 * presses volume down until the reader leaves the first chapter. The test checks that the reader
 * lands on the second chapter's opening page, so volume down must turn pages while the switch
 * keeps its default. Each press is a down and up key pair followed by a 300 ms pause for the turn.
 */
package com.baidu.searchbox.reader.ixletia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the lite reader, volume down turns the page while 音量键翻页 (sp_key_turn_page_by_volume_key) is on, its default. */
@RunWith(RobolectricTestRunner.class)
public class LiteVolumeKeyTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void volumeDownTurnsThePageWhileTheSwitchIsOn() throws Exception {
        server = LiteReaderOnScreen.serveBook();
        IxleTiaActivity lite = LiteReaderOnScreen.openFromShelf();

        // At most 10 presses; the loop stops as soon as the chapter index leaves 0, so pages that
        // never turn fail the assert below instead of looping on.
        for (int i = 0; i < 10 && lite.readerView.getCurrentTextPageChapterIndex() == 0; i++) {
            pressVolumeDown(lite);
        }
        assertEquals(1, lite.readerView.getCurrentTextPageChapterIndex());
        assertTrue(lite.readerView.getCurrentTextPage().text.startsWith("第二章 灯火"));
    }

    private static void pressVolumeDown(IxleTiaActivity lite) {
        long t = SystemClock.uptimeMillis();
        lite.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, 0));
        lite.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN, 0));
        // The condition never holds, so this waits out the 300 ms and lets the page turn run.
        AppFlow.waitFor(() -> false, 300);
    }
}
