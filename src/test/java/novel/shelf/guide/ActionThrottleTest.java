/*
 * Exercises the static ActionThrottle. A key marked just now counts as recent, while an unmarked
 * key or an empty one does not. A time set six seconds back falls outside the five-second window.
 */
package novel.shelf.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guide action is skipped when the same key fired within five seconds. */
@RunWith(RobolectricTestRunner.class)
public class ActionThrottleTest {

    @Test
    public void onlyAMarkedKeyIsRecent() {
        ActionThrottle.markTime("shelf_guide");
        assertTrue(ActionThrottle.isRecent("shelf_guide"));
        assertFalse(ActionThrottle.isRecent("never_marked"));
        assertFalse(ActionThrottle.isRecent(""));
    }

    @Test
    public void aMarkOlderThanFiveSecondsIsNotRecent() {
        // Written straight into the shared map to fake an old mark without waiting.
        ActionThrottle.lastTimes.put("old_guide", System.currentTimeMillis() - 6000L);
        assertFalse(ActionThrottle.isRecent("old_guide"));
    }
}
