/*
 * How the user may turn pages: by tap, by flick, or by either.
 */
package app.reader.settings;

public enum PageTurnMode {
    byTap,
    byFlick,
    byTapAndFlick
}
