package app.reader.anim;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.engine.view.page.ScrollDirection;

/** The slide turn laid out vertically: after the finger lets go, the page slides on up to the next one. */
@RunWith(RobolectricTestRunner.class)
public class SlideAnimationTest {

    @Test
    public void aReleasedVerticalTurnSlidesThePageUp() {
        SlideAnimation slide = new SlideAnimation(null);
        slide.setLayout(ScrollDirection.up, 1080, 1920, 0);
        // a drag up and a bit left, then the finger lets go: the turn to the next page finishes by itself
        slide.startManualScroll(600, 1500);
        slide.updateTouch(500, 1000);
        slide.releaseScroll(500, 1000, 0);

        slide.tick(1000);
        slide.tick(1100);
        assertTrue("page top at " + (slide.currentY - slide.startY), slide.currentY < 1000);
    }
}
