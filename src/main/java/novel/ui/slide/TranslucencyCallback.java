package novel.ui.slide;

/**
 * A callback for switching the translucency.
 *
 */

public interface TranslucencyCallback {
    /** Told whether the activity is translucent now. */
    void setTranslucent(boolean translucent);
}
