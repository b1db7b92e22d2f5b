/*
 * Contract for reading and setting night mode and for registering listeners per owner object.
 */
package app.theme.api;

import app.theme.listener.NightModeListener;

public interface NightModeCallback {

    boolean isNightMode();

    void setNightMode(boolean nightMode, boolean notify);

    void removeListener(Object owner);

    void addListener(Object owner, NightModeListener listener);
}
