package reader.tts.tonemenu;

import app.browser.bridge.AppEnv;
import app.main.core.novel.tts.player.message.ReaderMsgSender;

import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;

/**
 * Holds the ToneMenuView instance and provides methods to create and show it.
 */
public class ToneMenuHolder {
    /**
     * One shared holder; the tone menu view it keeps is replaced each time createToneMenuView
     * runs.
     */
    public static ToneMenuHolder instance;
    public ToneMenuView toneMenuView;

    /**
     * Requests showing the tone menu when show is set and the current view allows it.
     * @param show True to request showing the menu.
     */
    public void showToneMenu(boolean show) {
        // A message is sent only when show is true, a view has been created, and that view's
        // shouldCancel returns true; otherwise nothing happens.
        if (show && toneMenuView != null && toneMenuView.shouldCancel()) {
            ReaderMsgSender.getInstance()
                    .sendMessage("READER_MSG_SHOW_TONE_MENU", "true");
        }
    }

    /**
     * Gets the singleton instance of ToneMenuHolder.
     * @return The singleton instance.
     */
    public static ToneMenuHolder getInstance() {
        // Lazy creation without locking; concurrent first calls could each build an instance.
        if (instance == null) {
            instance = new ToneMenuHolder();
        }
        return instance;
    }

    /**
     * Creates a new ToneMenuView instance and returns it.
     * @return The new ToneMenuView instance.
     */
    public ToneMenuView createToneMenuView() {
        toneMenuView = new ToneMenuView(AppEnv.getAppContext());
        return toneMenuView;
    }
}
