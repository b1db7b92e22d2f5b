/*
 * Runnable that applies the settings menu's color theme with the flag true.
 */
package app.reader.menu;

public class DelayedHideTask implements Runnable {

    public final ReadSettingsMenuView owner;

    public DelayedHideTask(ReadSettingsMenuView view) {
        owner = view;
    }

    @Override
    public void run() {
        ReadSettingsMenuView.applyColorTheme(owner, true);
    }
}
