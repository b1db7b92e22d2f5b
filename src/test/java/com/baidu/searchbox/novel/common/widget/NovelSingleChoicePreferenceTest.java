/*
 * Checks that binding a NovelSingleChoicePreference row a second time reuses the row and does not
 * add its choices again.
 */
package com.baidu.searchbox.novel.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NovelSingleChoicePreferenceTest {

    @Test
    public void aRowBoundAgainShowsEachChoiceOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NovelSDKConfig.attachBaseContext(activity.getApplication(), "local-novel", "WebBrowser"); // the novel part's resources
        NovelSingleChoicePreference preference = new NovelSingleChoicePreference(activity);
        preference.setEntries(new CharSequence[]{"慢", "快"});
        FrameLayout list = new FrameLayout(activity);
        // A null convertView asks for a new row, and a plain FrameLayout serves as the parent.
        View row = preference.getView(null, list);
        // the list binds the same row again, as it does on each change of its preferences
        assertEquals(row, preference.getView(row, list));

        NovelSingleChoiceView choices = row.findViewById(R.id.my_choice_view);
        // Two entries were set, so the child views and the items list must each hold two; adding
        // the choices again on rebind would make four.
        assertEquals(2, choices.getFollowingChoiceView().getChildCount());
        assertEquals(2, choices.items.size());
    }
}
