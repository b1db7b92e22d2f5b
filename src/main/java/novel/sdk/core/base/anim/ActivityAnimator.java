package novel.sdk.core.base.anim;

import android.app.Activity;

import app.swipeback.ActivityStack;

/**
 * Slide transitions of novel pages opened from a web page.
 */
public final class ActivityAnimator {

    private ActivityAnimator() {
    }

    /**
     * Applies the opening pair (enter, exit) to the activity on top, just after it started the
     * new page. The closing pair (popEnter, popExit) belongs to the page's own finish and is not
     * applied here.
     */
    public static void overrideTransition(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            top.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
