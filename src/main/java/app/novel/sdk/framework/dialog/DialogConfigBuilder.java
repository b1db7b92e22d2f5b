package app.novel.sdk.framework.dialog;

/**
 * Settings of a page shown as a dialog on a layer over what lies behind it: the layer's colour,
 * whether a touch outside (or on) the layer closes the page and whether the layer covers the
 * status bar.
 */
public class DialogConfigBuilder {
    public int type;
    public int backgroundColor;
    public boolean outsideCancel;
    public boolean canceledOnTouch;
    public boolean fullScreen;

    public DialogConfig build() {
        return new DialogConfig(type, backgroundColor, outsideCancel, canceledOnTouch, fullScreen);
    }

    /** The settings as built. */
    public static class DialogConfig {
        public final int type;
        public final int backgroundColor;
        public final boolean outsideCancel;
        public final boolean canceledOnTouch;
        public final boolean fullScreen;

        public DialogConfig(int type, int backgroundColor, boolean outsideCancel, boolean canceledOnTouch,
                boolean fullScreen) {
            this.type = type;
            this.backgroundColor = backgroundColor;
            this.outsideCancel = outsideCancel;
            this.canceledOnTouch = canceledOnTouch;
            this.fullScreen = fullScreen;
        }
    }
}
