/*
 * Stops reading aloud and closes the speech menu when index 1 arrives; the listener ignores every
 * other index.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.action.BookReaderBridge;

/**
 * The speech menu's exit button (index 1): reading aloud stops and the menu closes.
 */
public class SpeechMenuClickListener implements BMenuView.FontSizeChangedListener {
    public final ReaderMenuController controller;

    public SpeechMenuClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int index) {
        if (index == 1) {
            BookReaderBridge reader = controller.readerView;
            // Stopping is skipped when there is no reader or voice manager, but the menu still
            // hides.
            if (reader != null && reader.voicePlayManager != null) {
                reader.voicePlayManager.stop();
            }
            controller.hideCurrentMenu();
        }
    }
}
