package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.anim.AutoScroll;
import app.reader.font.FontSizeConfig;

/**
 * The settings menu's items, by the index ReadSettingsMenuView sends: 3..8 the background swatches
 * (default, green, yellow, pink, brown, gray), 9 portrait, 13 landscape, 14 auto-scroll; and the
 * text size level (0..9) picked on the size bar.
 */
public class SettingsMenuClickListener implements BMenuView.FontSizeChangedListener {
    private static final String[] THEMES = {"simple", "eye_friendly", "parchment", "memory", "darkyellow", "gray"};

    public final ReaderMenuController controller;

    public SettingsMenuClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onFontSizeChanged(int level) {
        FontSizeConfig config = FontSizeConfig.getInstance();
        int old = config.fontSizeOption.getValue();
        if (level == old) {
            return;
        }
        config.fontSizeOption.setValue(level);
        ReaderMenuController.changeFont(controller, level > old);
    }

    @Override
    public void onMenuClick(int index) {
        if (index >= 3 && index <= 8) {
            ReaderMenuController.runAction(controller, THEMES[index - 3]);
            controller.refreshShiftView();
        } else if (index == 9) {
            controller.setScreenOrientation("portrait");
        } else if (index == 13) {
            controller.setScreenOrientation("landscape");
        } else if (index == 14) {
            // started first, so the menu picked after the settings close is the auto-scroll one
            AutoScroll.start(true);
            controller.hideCurrentMenu();
        }
    }
}
