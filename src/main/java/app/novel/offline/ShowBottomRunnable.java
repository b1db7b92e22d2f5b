/*
 * Posted by BottomTypeRunnable to run 5000 ms after the type 2 animation starts; it shows the
 * normal text again and calls switchText with false, the opposite of FadeInListener's true.
 */
package app.novel.offline;

import android.view.View;

public class ShowBottomRunnable implements Runnable {

    public final BottomTypeRunnable task;

    public ShowBottomRunnable(BottomTypeRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ReaderBottomBar.getNormalText(task.owner).setVisibility(View.VISIBLE);
        ReaderBottomBar.switchText(task.owner,false);
    }

}
