package com.baidu.searchbox.discovery.novel.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.reader.manager.BookDetail;
import app.reader.menu.ReaderOnScreen;

/**
 * A paid chapter's pay preview offers a reward video to unlock it: the video page opens for the chapter, the ad
 * SDK has no ad, so it shows the failure and is left without a reward; the chapter stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoUnlockTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void withNoAdTheVideoPageEndsWithoutARewardAndTheChapterStaysLocked() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            text.append("第").append(i).append("夜，守灯人擦亮镜片，点起了灯。\n");
        }
        server = PaidChapterOnScreen.serve("第二章 守灯人", text.toString()).offerRewardVideos(3);
        Application app = RuntimeEnvironment.getApplication();
        View page = PaidChapterOnScreen.turnToPaidChapter();

        // the preview offers the video; a tap opens the video page for this chapter, as the pay unlock (1000)
        View video = page.findViewById(R.id.tv_pay_preview_buy_more);
        assertTrue(video.isShown());
        video.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NovelAdJiliVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1000, open.getIntExtra("source_invoke_encourage_video", 0));
        assertEquals(String.valueOf(ReaderOnScreen.GID), open.getStringExtra("bookid"));
        assertEquals("c2", open.getStringExtra("chapterID"));

        // the ad SDK has no ad: the page shows the failure; back asks, and 关闭 leaves it
        NovelAdJiliVideoActivity screen = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NovelNetworkErrorView error = screen.findViewById(R.id.no_data_error_view);
        assertTrue(error.isShown());
        assertEquals(app.getString(R.string.novel_ad_video_fail), error.titleView.getText().toString());
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        leave.findViewById(R.id.close_ad).performClick();
        assertTrue(screen.isFinishing());

        // no reward: the chapter stays locked
        BookDetail again = PaidChapterPreviewTest.loadChapter(app, ReaderOnScreen.GID, "c2", "第二章 守灯人");
        assertFalse(again.content.contains("第30夜"));
    }
}
