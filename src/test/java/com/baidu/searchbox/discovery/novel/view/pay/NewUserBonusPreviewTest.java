package com.baidu.searchbox.discovery.novel.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.novel.reader.widget.NovelReaderNewUserBonusView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A locked chapter whose reply offers the new-user bonus: the pay preview shows the bonus (seven days free) in place
 * of the pay panel; its button asks a user not signed in to sign in, which nothing here does: the chapter stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserBonusPreviewTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theBonusIsShownAndItsButtonAsksForASignIn() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            text.append("第").append(i).append("夜，守灯人擦亮镜片，点起了灯。\n");
        }
        server = PaidChapterOnScreen.serve("第二章 守灯人", text.toString())
                .offerNewUserBonus("新用户7天免费读", "登录即可免费阅读全站书籍", "立即领取");
        Application app = RuntimeEnvironment.getApplication();
        View page = PaidChapterOnScreen.turnToPaidChapter();
        assertNotNull(page);

        assertTrue(page.findViewById(R.id.relative_novel_bonus_root).isShown());
        assertFalse(page.findViewById(R.id.relative_novel_pay_preview_root).isShown());
        assertEquals("新用户7天免费读", ((TextView) page.findViewById(R.id.novel_new_user_bonus_sub_title)).getText().toString());
        assertEquals("登录即可免费阅读全站书籍", ((TextView) page.findViewById(R.id.novel_new_user_bonus_desc_text)).getText().toString());
        NovelReaderNewUserBonusView claim = page.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        assertEquals("立即领取", claim.bonusText.getText().toString());

        // claiming asks for a sign-in (the sign-in itself is outside: nobody signs in here)
        claim.performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(ReaderLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("novel_mianfeidu", login.getStringExtra("LOGIN_SOURCE"));
        // nobody signs in: the chapter stays locked, its pay view still over the page
        assertTrue(page.isShown());
        assertTrue(server.posted("buy").isEmpty());
    }
}
