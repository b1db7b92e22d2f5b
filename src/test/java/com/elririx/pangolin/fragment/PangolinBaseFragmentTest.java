/*
 * Checks that a PangolinBaseFragment passes resume and pause to the fragment from initFragment
 * exactly once per page event. Content counts its own onResume and onPause calls. Page returns one
 * fixed Content, so after driving the host activity's lifecycle the test reads those counters
 * through the page.
 */
package com.elririx.pangolin.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elririx.view.ViewTestSupport;
import com.elririx.view.main.MainDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PangolinBaseFragmentTest {

    public static class Content extends Fragment {
        int resumed;
        int paused;

        @Override
        public void onResume() {
            super.onResume();
            resumed++;
        }

        @Override
        public void onPause() {
            super.onPause();
            paused++;
        }
    }

    public static class Page extends PangolinBaseFragment {
        /**
         * Created with the page, so the same instance is returned each time and its counters can
         * be read afterwards.
         */
        final Content content = new Content();

        @Override
        public Fragment initFragment() {
            return content;
        }
    }

    /** The page's content fragment resumes and pauses once each time the page does. */
    @Test
    public void contentFollowsThePageOnce() {
        ViewTestSupport.start();
        MainDataModel.INSTANCE.reLoadPagerBeanList();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Themed before setup because AppCompat activities need an AppCompat theme when their
        // views are made.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        Page page = new Page();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // commitNow in a resumed activity brings the page to resumed before returning, so one
        // resume is already counted.
        assertEquals(1, page.content.resumed);

        controller.pause();
        assertEquals(1, page.content.paused);
        // A second resume of the host must bring the count to two, not add two.
        controller.resume();
        assertEquals(2, page.content.resumed);
    }
}
