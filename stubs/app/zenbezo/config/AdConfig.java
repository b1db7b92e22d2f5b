// Stand-in for the host's switch that lets the host take over the reader menu's back button: no host takes it over here, so the reader closes itself.
package app.zenbezo.config;

public final class AdConfig {

    private AdConfig() {
    }

    /** Whether the host handles the reader's back button itself. */
    public static boolean isEnabled() {
        return false;
    }
}
