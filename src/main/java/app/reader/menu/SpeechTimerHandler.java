package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.action.BookReaderBridge;

/**
 * The speech menu's sleep timer: when it runs out (running false) reading aloud stops.
 */
public class SpeechTimerHandler implements BMenuView.SpeechTimerListener {
    public final ReaderMenuController controller;

    public SpeechTimerHandler(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onTimerStateChanged(boolean running) {
        if (running) {
            return;
        }
        BookReaderBridge reader = controller.readerView;
        if (reader != null && reader.voicePlayManager != null) {
            reader.voicePlayManager.stop();
        }
    }
}
