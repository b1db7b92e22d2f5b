package app.ui.toolbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.novel.command.page.CommandPage;
import app.ui.ThemeManager;

/** A title-bar page's theme manager: one set in place of another releases the one it replaces. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarActivityTest {

    @Test
    public void aNewThemeManagerReleasesTheOneItReplaces() {
        CommandPage page = Robolectric.buildActivity(CommandPage.class).get();
        Manager first = new Manager(page);
        Manager second = new Manager(page);
        page.setThemeManager(first);
        page.setThemeManager(second);
        assertTrue(first.released);
        assertFalse(second.released);
    }

    /** A theme manager that keeps whether it was released. */
    private static final class Manager extends ThemeManager {
        boolean released;

        Manager(Activity activity) {
            super(activity);
        }

        @Override
        public void release() {
            released = true;
        }
    }
}
