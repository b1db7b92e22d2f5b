package novel.ui.slide;

/**
 * A callback for switching the translucency.
 *
 */

public interface TranslucencyCallback {
}
