/*
 * Runnable that asks the settings menu's click listener to show menu 13, when a listener is set.
 */
package app.reader.menu;

public class StatusCode13Task implements Runnable {
    public final ReadSettingsMenuView owner;

    public StatusCode13Task(ReadSettingsMenuView view) {
        owner = view;
    }

    @Override
    public void run() {
        if (ReadSettingsMenuView.getMenuClickListener(owner) != null) {
            ReadSettingsMenuView.getMenuClickListener(owner).showMenu(13);
        }
    }
}
