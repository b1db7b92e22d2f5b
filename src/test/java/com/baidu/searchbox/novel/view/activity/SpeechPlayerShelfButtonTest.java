/*
 * Checks both states of the player's shelf button. Before any tap, the book is absent from the
 * shelf's book store under the negated id, and the button shows the add icon. The first tap stores
 * the book, swaps the icon to the go-to-shelf one and leaves the player open. The second tap
 * starts the home activity on its bookshelf tab and finishes the player. drawableOf compares icons
 * by the resource the drawable was created from.
 */
package com.baidu.searchbox.novel.view.activity;

import static com.baidu.searchbox.novel.view.activity.SpeechPlayerOnScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bookshelf.db.task.NovelBookManager;
import app.reader.menu.ReaderOnScreen;

/** The player's shelf button puts the book being read on the shelf, then takes the user to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerShelfButtonTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theShelfButtonAddsTheBookThenOpensTheShelf() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        NovelVoicePlayerActivity player = SpeechPlayerOnScreen.openPlayer();
        // the player's books are kept on the shelf under the negated id (they open in the player again)
        assertNull(NovelBookManager.getInstance().getBookById(-ReaderOnScreen.GID));
        assertEquals(R.drawable.novel_voice_bookshelf_icon, drawableOf(player));

        click(player.bookshelfButton);
        // The store lookup is polled for up to 10000 ms rather than checked once.
        assertTrue(ReaderOnScreen.waitFor(() -> NovelBookManager.getInstance().getBookById(-ReaderOnScreen.GID) != null, 10000));
        assertEquals(R.drawable.novel_voice_go_bookshelf_icon, drawableOf(player));
        // The first tap only adds the book; the player must stay open so the second tap can be
        // made.
        assertFalse(player.isFinishing());

        click(player.bookshelfButton);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        // The tab is passed by its enum name in the "key_tab" string extra.
        assertEquals(NovelHomeActivity.TabType.BOOKSHELF.name(), home.getStringExtra("key_tab"));
        assertTrue(player.isFinishing());
    }

    /**
     * Returns the resource id Robolectric recorded when the button's current drawable was created,
     * so icons are compared as ids.
     */
    private static int drawableOf(NovelVoicePlayerActivity player) {
        return shadowOf(player.bookshelfButton.getDrawable()).getCreatedFromResId();
    }
}
