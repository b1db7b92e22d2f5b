package multiwindow.state;

/**
 * Whether the app's window is currently shown in multi-window mode.
 */
public final class MultiWindowState {

    public static volatile boolean inMultiWindowMode;

    private MultiWindowState() {
    }

    public static void update(boolean isInMultiWindowMode) {
        inMultiWindowMode = isInMultiWindowMode;
    }
}
