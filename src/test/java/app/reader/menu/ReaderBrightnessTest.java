/*
 * Opens the served book and taps the page's middle to show the main menu. Its brightness button
 * then opens the settings panel, and the test taps the brightness bar a quarter of the way along
 * its track. The progress that results has to appear as a fraction in the window's screen
 * brightness and as a string in the reader's options preferences.
 */
package app.reader.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.baidu.localserver.NovelServer;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the reader's menu, 设置 → the brightness bar dims the reader window and keeps the brightness. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBrightnessTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void settingsBrightnessBarDimsTheReaderWindowAndKeepsIt() throws Exception {
        server = ReaderOnScreen.serveBook();
        FBReader reader = ReaderOnScreen.open().get();

        ReaderOnScreen.tapMiddle(reader);
        ReaderMenuController menus = ReaderOnScreen.menus(reader);
        AppFlow.touch(((MainMenuView) menus.currentMenu).mBrightnessButton);
        assertTrue(ReaderOnScreen.waitFor(() -> menus.currentMenu instanceof ReadSettingsMenuView && menus.currentMenu.isMenuShowing(), 10000));

        // a tap at the bar's first quarter
        SeekBar bar = ((ReadSettingsMenuView) menus.currentMenu).brightMenuView.seekBar;
        // The x is the left padding plus a quarter of the track between the paddings: a 500 px bar
        // with 20 px of padding on each side gives 20 + 460 / 4 = 135 px.
        ReaderOnScreen.touchAt(bar, bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f);
        int level = bar.getProgress();
        assertTrue("progress " + level, level > 15 && level < 35);

        // A progress of 25 gives a window brightness of 0.25.
        assertEquals(level / 100f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(String.valueOf(level), reader.getSharedPreferences("reader_options", 0).getString("LookNFeel:ScreenBrightness", null));
    }
}
