/*
 * Keeps one lazily created holder and builds the speed menu view on the application context on
 * request.
 */
package reader.tts.speedmenu;

import app.browser.bridge.AppEnv;

import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;

public class SpeedMenuHolder {
    public static SpeedMenuHolder instance;
    public SpeedMenuView speedMenuView;

    public static SpeedMenuHolder getInstance() {
        if(instance == null) {
            instance = new SpeedMenuHolder();
        }
        return instance;
    }
    /**
     * Each call replaces the stored view with a new one.
     */
    public SpeedMenuView createSpeedMenuView() {
        speedMenuView = new SpeedMenuView(AppEnv.getAppContext());
        return speedMenuView;
    }
}
