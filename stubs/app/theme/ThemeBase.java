// Stand-in for the host app's page theme helper (app.theme.ThemeBase): released when replaced.
package app.theme;

public class ThemeBase {
    public void release() {
    }
}
