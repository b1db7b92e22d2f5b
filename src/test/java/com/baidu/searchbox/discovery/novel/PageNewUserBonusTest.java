/*
 * Calls the bridge inherited from DetailPageOnScreen with a JSON payload, as the page's script
 * would. It waits for the start intent of the float activity and builds that activity from the
 * intent. Then it reads three of the float's text views: title, subtitle and countdown.
 */
package com.baidu.searchbox.discovery.novel;

import static com.baidu.searchbox.discovery.novel.AddToShelfFromPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.searchbox.story.ReaderFloatActivity;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail page's showNewUserBonus (the novel JS bridge) shows the new-user bonus float with its texts and time left. */
@RunWith(RobolectricTestRunner.class)
public class PageNewUserBonusTest extends DetailPageOnScreen {
    @Test
    public void showNewUserBonusShowsTheBonusFloat() throws Exception {
        // end_time is the current epoch millis plus 2 × 86 400 000 ms, which is 172 800 000 ms, or
        // two days ahead.
        bridge.showNewUserBonus(new JSONObject().put("end_time", System.currentTimeMillis() + 2 * 86400000L)
                .put("title", "新人福利").put("sub_title", "全场免费读").put("desc", "登录后领取").put("button_doc", "立即领取")
                .toString());
        // The start is polled for instead of read at once. peek leaves the intent in place for
        // getNextStartedActivity to take.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderFloatActivity.class.getName(), open.getComponent().getClassName());

        // setup and visible inflate and attach the float, so its text views hold what the intent
        // carried.
        ReaderFloatActivity bonus = Robolectric.buildActivity(ReaderFloatActivity.class, open).setup().visible().get();
        assertEquals("新人福利", ((TextView) bonus.findViewById(R.id.free_trial_title)).getText().toString());
        assertEquals("全场免费读", ((TextView) bonus.findViewById(R.id.novel_new_user_bonus_sub_title)).getText().toString());
        // Only the prefix is compared, because the remaining time changes with the clock.
        assertTrue(((TextView) bonus.findViewById(R.id.count_down_time)).getText().toString()
                .startsWith(app.getString(R.string.novel_1day_free_prefix)));
    }
}
