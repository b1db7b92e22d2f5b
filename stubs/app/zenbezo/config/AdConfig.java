// Stand-in for the host's switches: whether the host takes over the reader menu's back button (no host takes it over
// here, so the reader closes itself) and the host's ad config for pirated-site books (no ad: none is held).
package app.zenbezo.config;

public final class AdConfig {

    private AdConfig() {
    }

    /** Whether the host handles the reader's back button itself. */
    public static boolean isEnabled() {
        return false;
    }

    /** The host's ad config (legal: for a book of a legal source); null: no ad here. */
    public static AdConfig getConfig(boolean legal) {
        return null;
    }
}
