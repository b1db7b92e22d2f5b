/*
 * Checks the free-trial dialog's video button when no reward ad is available. openTrialDialog sets
 * up a trial the book has already used up and returns the dialog. The test touches the dialog's
 * video button, and within 10000 ms the latest toast must read 本次福利已抢光，请再试一次.
 */
package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.baidu.localserver.NovelServer;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.reader.menu.ReaderOnScreen;

/** The free-trial dialog's video button asks for a reward video; with no ad (and its one retry spent) it says so. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTrialVideoNoAdTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theVideoButtonWithNoAdSaysTheOfferIsGone() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        Dialog dialog = SpeechPlayerOnScreen.openTrialDialog(server);
        AppFlow.touch(dialog.findViewById(R.id.tv_btn_1));
        assertTrue(ReaderOnScreen.waitFor(() -> {
            // Each poll first runs the main looper's pending tasks, so work posted to the main
            // thread gets the chance to show the toast before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            return "本次福利已抢光，请再试一次".equals(ShadowToast.getTextOfLatestToast());
        }, 10000));
    }
}
