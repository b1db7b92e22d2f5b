/*
 * Holds a view and an animation that callers assign, and starts the animation on that view when
 * refreshed, unless it has already started. The constructor stores neither of its arguments.
 */
package app.reader.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class AnimatedPanel {

    public View view;
    public Animation animation;

    public AnimatedPanel(Context context, ViewGroup container) {
    }

    public synchronized void refresh() {
        restartAnimation();
    }

    public synchronized void clear() {
        view = null;
    }

    public synchronized void restartAnimation() {
        // Both public fields must be set by the caller; after clear drops the view, refreshes do
        // nothing.
        if (this.view != null && animation != null && !animation.hasStarted()) {
            this.view.startAnimation(animation);
        }
    }

}
