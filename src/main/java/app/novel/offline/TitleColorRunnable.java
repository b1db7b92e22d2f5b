/*
 * Colors the bar's looming text, choosing lightColor when the reader is full screen and darkColor
 * otherwise, and applies the parsed value both as looming color and as text color. Nothing is done
 * when the looming text is missing.
 */
package app.novel.offline;

import android.graphics.Color;

import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;

public class TitleColorRunnable implements Runnable {
    public final String lightColor;

    public final String darkColor;

    public final ReaderBottomBar owner;

    public TitleColorRunnable(ReaderBottomBar owner, String lightColor, String darkColor) {
        this.owner = owner;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }

    @Override
    public void run() {
        if (ReaderBottomBar.getLoomingText(owner) == null) {
            return;
        }
        final boolean isFullScreen = ReaderManager.getInstance(AppEnv.getAppContext()).isFullScreen();
        String colorStr = lightColor;
        if (!isFullScreen) {
            colorStr = darkColor;
        }
        try {
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB; other strings throw, which is
            // caught below and leaves the previous color in place.
            int color = Color.parseColor(colorStr);
            ReaderBottomBar.getLoomingText(owner).setLoomingColor(color);
            ReaderBottomBar.getLoomingText(owner).setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
