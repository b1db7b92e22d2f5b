package novel.common.lib.anim;

import android.view.View;

/**
 * Animation timing of the novel's bottom popup menus.
 */
public final class AdConfig {

    private AdConfig() {
    }

    /** Slide-in time of a popup menu: the 160 ms its slide-out takes too. */
    public static long getAnimDuration(View menuView) {
        return 160L;
    }
}
