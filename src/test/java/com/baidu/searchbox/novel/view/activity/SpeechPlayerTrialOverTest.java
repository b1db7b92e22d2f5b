package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.player.PlayerBridge;

/**
 * A chapter whose listen trial is over (the server offers a trial and no reward time was ever earned): the player
 * shows the free-trial dialog with the server's words instead of reading the chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTrialOverTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aChapterPastItsTrialShowsTheFreeTrialDialog() throws Exception {
        server = SpeechPlayerOnScreen.serve();
        Dialog dialog = SpeechPlayerOnScreen.openTrialDialog(server);
        assertEquals("免费试听已结束", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("看视频继续听", ((TextView) dialog.findViewById(R.id.tv_btn_1)).getText().toString());
        // nothing was read aloud
        String request = PlayerBridge.getInstance().request;
        assertFalse(request != null && request.contains(SpeechPlayerOnScreen.FIRST));
    }
}
