/*
 * Checks the player's 原文 button. The button must start the reader activity with a book_info extra
 * whose chapter index is 0, the chapter speech is in after openPlayer, and it must finish the
 * player.
 */
package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.manager.BookInfo;
import app.reader.menu.ReaderOnScreen;

/** The speech player's 原文 goes back to reading: the reader opens at the chapter speech is in, and the player closes. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTextButtonTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTextButtonReopensTheReaderAtTheChapterBeingRead() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        Application app = RuntimeEnvironment.getApplication();
        // Drains every activity start queued while the book and the player were opened, so the
        // next start taken is the one the button causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }

        click(player.textContentButton);
        // peek waits without removing the intent from the queue, so the get on the next line still
        // finds it.
        assertTrue(ReaderOnScreen.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        BookInfo book = (BookInfo) reader.getSerializableExtra("book_info");
        // Index 0 is the first chapter, the one the engine was reading.
        assertEquals(0, book.chapterIndex);
        assertTrue(player.isFinishing());
    }
}
