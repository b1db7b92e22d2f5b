/*
 * Registers an ActivityStack as the application's lifecycle callbacks and adds an observer that
 * logs only app foreground and background events. Two activities are then driven through their
 * lifecycles. The test checks that the top activity follows the later-started one still alive, and
 * that isVisible stays true while a started activity remains. It also checks that the observer
 * hears one foreground event and one background event, not one per activity.
 */
package app.swipeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void tracksTopActivityAndForegroundBackgroundOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack stack = new ActivityStack();
        // Registering on the application routes the built activities' lifecycle calls into the
        // stack.
        app.registerActivityLifecycleCallbacks(stack);
        final List<String> events = new ArrayList<>();
        // Every ActivityObserver method must be implemented; all but the two app-level ones are
        // empty, so events holds only app transitions.
        stack.listeners.add(new ActivityObserver() {
            public void onAppForeground(Activity a) { events.add("fg"); }
            public void onAppBackground(Activity a) { events.add("bg"); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        assertSame(second.get(), stack.getTopActivity());
        assertTrue(stack.isVisible);

        // Stopping one of two visible activities keeps the app in the foreground.
        first.stop();
        assertTrue(stack.isVisible);
        // Stopping the last started activity backgrounds the app; once second is destroyed, first
        // is top again.
        second.stop().destroy();
        assertFalse(stack.isVisible);
        assertSame(first.get(), stack.getTopActivity());
        // Two activities starting and stopping still yield a single "fg" followed by a single
        // "bg".
        assertEquals(2, events.size());
        assertEquals("fg", events.get(0));
        assertEquals("bg", events.get(1));
    }
}
