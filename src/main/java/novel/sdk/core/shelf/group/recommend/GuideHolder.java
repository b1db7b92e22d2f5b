package novel.sdk.core.shelf.group.recommend;

/**
 * Whether the floating guide page (the suggested book lists) is on screen.
 */
public final class GuideHolder {
    public static final GuideHolder instance = new GuideHolder();

    private volatile boolean showing;

    private GuideHolder() {
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
