package app.base.novel.shelf.view;

import android.view.View;

/**
 * Lays out and redraws a view once it is its turn on the view's queue.
 */
public class ViewUpdateRunnable implements Runnable {
    public final View view;

    public ViewUpdateRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
        view.invalidate();
    }
}
