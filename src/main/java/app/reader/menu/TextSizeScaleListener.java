package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

/**
 * Passes the font size level picked on the text size scale bar to the menu's font size listener,
 * while the user drags and when the finger is lifted (a tap moves the thumb without a drag).
 */
public class TextSizeScaleListener implements StickyProgressBar.OnScaleChangeListener {
    public final TextSizeMenuView textSizeMenuView;

    public TextSizeScaleListener(TextSizeMenuView textSizeMenuView) {
        this.textSizeMenuView = textSizeMenuView;
    }

    @Override
    public void onScaleStart(int scale, int index) {
    }

    @Override
    public void onScaleChange(int scale, int index) {
        apply(scale);
    }

    @Override
    public void onScaleEnd(int scale, int index) {
        apply(scale);
    }

    private void apply(int scale) {
        BMenuView.FontSizeChangedListener listener = TextSizeMenuView.getFontSizeChangedListener(textSizeMenuView);
        if (listener != null) {
            listener.onFontSizeChanged(scale);
        }
    }
}
