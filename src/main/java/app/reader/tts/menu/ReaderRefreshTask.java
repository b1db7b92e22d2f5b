package app.reader.tts.menu;

import app.reader.action.AppConfig;

/**
 * Stops the app config's countdown and drops the tone panel from its listeners; the panel argument is not
 * kept.
 */
public class ReaderRefreshTask implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        AppConfig.getInstance().cancelTimer();
        AppConfig.getInstance().removeListener(ToneSelectPanel.instance.getClass());
    }

    public ReaderRefreshTask(ToneSelectPanel panel) {}
}
