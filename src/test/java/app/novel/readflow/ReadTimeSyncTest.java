/*
 * Opens the reader on a served book, lets 90 s of looper time pass, destroys the reader and checks
 * the first readtimesync body it posts.
 */
package app.novel.readflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.localserver.NovelServer;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.reader.menu.ReaderOnScreen;

/** Reading a book and leaving the reader reports the time read to the novel server (readtimesync). */
@RunWith(RobolectricTestRunner.class)
public class ReadTimeSyncTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void leavingTheReaderSendsTheTimeRead() throws Exception {
        server = ReaderOnScreen.serveBook();
        ActivityController<FBReader> reader = ReaderOnScreen.open();
        // a minute and a half on the page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // Closing the reader through pause, stop and destroy drives the exit path that sends the
        // report.
        reader.pause().stop().destroy();
        assertTrue(ReaderOnScreen.waitFor(() -> !server.posted("readtimesync").isEmpty(), 10000));
        long readTime = server.posted("readtimesync").get(0).optLong("readtime");
        // readtime must be in seconds from 90 up to 119, so a little extra time from the open is
        // allowed, while a value in milliseconds such as 90000 fails.
        assertTrue("readtime " + readTime, readTime >= 90 && readTime < 120);
    }
}
