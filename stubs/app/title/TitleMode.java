// Stand-in for the host app's title position (app.title.TitleMode): above the page or hovering on it.
package app.title;

public enum TitleMode {
    TOP,
    HOVER
}
