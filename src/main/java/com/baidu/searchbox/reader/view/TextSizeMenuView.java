/*
 * A font size menu that inflates its layout, configures a StickyProgressBar with levels 0 to 9
 * starting at the configured font size, and swaps drawables and colours by theme. Each constructor
 * runs init and then getFooterContentView, so progressBar exists before any theme call. The font
 * size listener is only stored here. It is read back through the static getter.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;
import app.reader.menu.TextSizeScaleListener;

import app.reader.font.FontSizeConfig;

/**
 * 字号调节菜单
 */
public class TextSizeMenuView extends LinearLayout {

    public StickyProgressBar progressBar;
    /**
     * Null until setFontSizeChangedListener is called.
     */
    public BMenuView.FontSizeChangedListener fontSizeListener = null;

    public void getFooterContentView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_text_style_menu, this);

        progressBar = (StickyProgressBar) findViewById(R.id.sticky_bar);
        progressBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
        progressBar.setIcons(R.drawable.bdreader_menu_font_size_decrease,
                R.drawable.bdreader_menu_font_size_increase);
        // Levels become 0 through 9, and this also resets the shared static base level of every
        // StickyProgressBar. setScale then clamps the stored font size: a size of 12 becomes level
        // 9.
        progressBar.setLevelRange(0, 10);
        progressBar.setScale(getCurrentFontSize());
        // The listener is built with this view.
        progressBar.setOnScaleChangeListener(new TextSizeScaleListener(this));
    }

    /**
     * Any mode other than Day uses the night drawables. The three colours are looked up the same
     * way in both modes: GC36 for active ticks, and GC37 for inactive ticks and the first
     * setColors argument.
     */
    public final void applyTheme(BMenuView.ThemeMode themeMode) {
        if (themeMode == BMenuView.ThemeMode.Day) {
            progressBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
            progressBar.setIcons(R.drawable.bdreader_menu_font_size_decrease,
                    R.drawable.bdreader_menu_font_size_increase);
        } else {
            progressBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb_night);
            progressBar.setIcons(R.drawable.bdreader_menu_font_size_decrease_night,
                    R.drawable.bdreader_menu_font_size_increase_night);
        }
        getContext();
        int dotColor = NovelUiUtils.getColorById(R.color.GC36);
        getContext();
        int dotColorUnable = NovelUiUtils.getColorById(R.color.GC37);
        getContext();
        int progressBgColorNight = NovelUiUtils.getColorById(R.color.GC17);
        progressBar.setTickColors(dotColor, dotColorUnable);
        progressBar.setColors(dotColorUnable, progressBgColorNight);
    }

    public TextSizeMenuView(Context context) {
        super(context);
        init();
    }

    public TextSizeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextSizeMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static BMenuView.FontSizeChangedListener getFontSizeChangedListener(TextSizeMenuView view) {
        return view.fontSizeListener;
    }

    public void init() {
        getFooterContentView();
    }

    /**
     * false selects Night and true selects Day.
     */
    public void setDayMode(boolean isDayMode) {
        applyTheme(!isDayMode ? BMenuView.ThemeMode.Night : BMenuView.ThemeMode.Day);
    }

    public View getHeaderContentView() {
        return null;
    }

    public void setFontSizeButtonStatus(int currentFontSize) {
    }

    private int getCurrentFontSize() {
        return FontSizeConfig.getInstance().getFontSize();
    }


    /**
     * Only the bottom menu applies the theme, taking the mode from menuView.getAlphaMode().
     */
    public void applyThemeFromMenu(BMenuView menuView, boolean isBottom){
        if (isBottom) {
            applyTheme(menuView.getAlphaMode());
        }
    }
    public void setFontSizeChangedListener(BMenuView.FontSizeChangedListener fontSizeChangedListener) {
        this.fontSizeListener = fontSizeChangedListener;
    }
}
