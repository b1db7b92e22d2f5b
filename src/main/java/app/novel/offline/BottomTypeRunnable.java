/*
 * Turns a requested bottom type, a text and an animation flag into an update of a
 * ReaderBottomBar's mode, source, icons and text visibility when run. Type 2 with animation on
 * hides the normal text, fades out the first icon, bounces the second and schedules a
 * ShowBottomRunnable five seconds later. Types 0 and 1 just show the normal text, and type 0 also
 * posts the bar's bottom tag. The icon reset runs once per type change, guarded by the stored task
 * index and the bottom-visible flag.
 */
package app.novel.offline;

import novel.shelf.guide.NovelHelper;
import android.text.TextUtils;
import android.view.View;

import app.novel.detail.NovelLog;

public class BottomTypeRunnable implements Runnable {

    public final ReaderBottomBar owner;

    public final String text;

    public final boolean animated;

    public final int bottomType;

    public BottomTypeRunnable(ReaderBottomBar owner, int bottomType, String defaultStr, boolean animated) {
        this.owner = owner;
        this.bottomType = bottomType;
        this.text = defaultStr;
        this.animated = animated;
    }

    @Override
    public void run() {
        if (ReaderBottomBar.getBottomView(owner) == null) {
            return;
        }
        // A request is applied when the bar is in mode 0 or the request is for a non-zero type; a
        // type 0 request while the bar is in another mode is ignored.
        if (ReaderBottomBar.getMode(owner) == 0 || bottomType != 0) {
            NovelLog.logDebugWithTag("NovelNewActUtils", "show, bottomType =  " + bottomType);
            owner.mode = bottomType;
            ReaderBottomBar.setSource(owner, text);
            // Icons are reset only when the type differs from the last one applied and the bottom
            // is not flagged visible; storing bottomType as the task index at the end keeps a
            // repeated request from resetting them again.
            if (ReaderBottomBar.getTaskIndex(owner) != bottomType && !ReaderBottomBar.isBottomVisible(owner)) {
                if (TextUtils.equals("yunying", owner.source)) {
                    NovelHelper.reportStatWithExt("1022", "show", "readpage", "noad", "novel", "yunying", null);
                }
                // Icons show only for types other than 0 and 1, so type 2 gets them; the second
                // starts transparent and the first opaque, which is the starting point for the
                // fade-out and bounce below.
                boolean show = bottomType != 0 && bottomType != 1 ? true : false;
                ReaderBottomBar.getIconFirst(owner).setVisibility(show ? View.VISIBLE : View.GONE);
                ReaderBottomBar.getIconSecond(owner).setVisibility(show ? View.VISIBLE : View.GONE);
                ReaderBottomBar.getIconSecond(owner).setAlpha(0.0f);
                ReaderBottomBar.getIconFirst(owner).setAlpha(1.0f);
                ReaderBottomBar.setTaskIndex(owner, bottomType);
            }
            switch (bottomType) {
                case 2:
                    // While FadeInListener has the bottom flagged visible, no second animation or
                    // delayed show is started.
                    if (ReaderBottomBar.isBottomVisible(owner)) {
                        return;
                    }
                    if (ReaderBottomBar.getNormalText(owner) == null || ReaderBottomBar.getLoomingText(owner) == null
                            || ReaderBottomBar.getIconSecond(owner) == null || ReaderBottomBar.getIconFirst(owner) == null
                            || !animated) {
                        return;
                    }
                    ReaderBottomBar.getNormalText(owner).setVisibility(View.GONE);
                    // After 5000 ms ShowBottomRunnable makes the normal text visible again and
                    // calls switchText with false.
                    ReaderBottomBar.getLoomingText(owner).postDelayed(new ShowBottomRunnable(this), 5000);
                    owner.playFadeOut(ReaderBottomBar.getIconFirst(owner));
                    owner.playBounceAnimation(ReaderBottomBar.getIconSecond(owner));
                    break;
                case 0:
                    // Type 0 posts the bottom tag and then falls through to the type 1 step that
                    // shows the normal text.
                    owner.postText(ReaderBottomBar.getBottomTag(owner));
                    // falls through
                case 1:
                    ReaderBottomBar.getNormalText(owner).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
