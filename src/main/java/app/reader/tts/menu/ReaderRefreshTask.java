package app.reader.tts.menu;

import app.reader.action.AppConfig;

/**
 * Resets the app config and registers the tone panel's class again; the panel argument is not
 * kept.
 */
public class ReaderRefreshTask implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        AppConfig.getInstance().reset();
        AppConfig.getInstance().register(ToneSelectPanel.instance.getClass());
    }

    public ReaderRefreshTask(ToneSelectPanel panel) {}
}
