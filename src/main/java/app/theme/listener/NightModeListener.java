/*
 * Callback that receives the new night mode value after a change.
 */
package app.theme.listener;

public interface NightModeListener {
    void onNightModeChanged(boolean isNight);
}
