/*
 * On every theme change, whatever isDark is, this resets the bar when useDefaultBar is set, shows
 * the bar and paints the background with a single color resource.
 */
package app.novel.guide.style;

import com.example.novelaarmerge.R;

import app.ui.theme.ThemeGuideStyle;
import novel.ad.util.NovelUiUtils;

public class LightGuideStyle extends ThemeGuideStyle {

    @Override
    public void applyTheme(boolean isDark) {
        if (useDefaultBar) {
            resetBar();
        }
        setBarVisible(true);
        setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
    }
}
