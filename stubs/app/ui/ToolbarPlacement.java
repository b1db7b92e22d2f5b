// Stand-in for the host app's title placement setting (app.ui.ToolbarPlacement).
package app.ui;

public class ToolbarPlacement {
    public enum Placement {
        TOP,
        HOVER
    }
}
