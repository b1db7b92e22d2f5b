package com.elririx.webbrowser;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.elririx.view.datastore.DataStoreUtils;
import com.elririx.webbrowser.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The channel red dot: the counters live in the app's data store, so this runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class FeedRedDotTest {
    private static final Preferences.Key<Integer> TIMES_TODAY = PreferencesKeys.intKey("channel.times_pre_day:热点");

    @Test
    public void secondChannelsDotShowsOnTheFirstThreeStartsOfADayOnly() {
        AppFlow.serve();
        for (int start = 1; start <= 4; start++) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppFlow.settle();
            TabLayout feedTabs = activity.findViewById(R.id.top_tab_bar);
            // the preset config asks for a red dot on the second channel only, at most "2" a day (counts 0..2 pass)
            assertEquals("start " + start, start <= 3 ? View.VISIBLE : View.GONE,
                    feedTabs.getTabAt(1).getCustomView().findViewById(R.id.img_red_dot).getVisibility());
            assertEquals(View.GONE, feedTabs.getTabAt(2).getCustomView().findViewById(R.id.img_red_dot).getVisibility());
            // the day's count is stored asynchronously before the next start reads it
            final int shown = Math.min(start, 3);
            AppFlow.waitFor(() -> DataStoreUtils.INSTANCE.read(TIMES_TODAY, 0) == shown, 10000);
        }
    }
}
