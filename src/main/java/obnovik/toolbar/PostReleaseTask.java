/*
 * Main-thread task that asks the shared PageStateTracker to update; it ignores the presenter
 * argument.
 */
package obnovik.toolbar;

import novel.sdk.browser.page.state.tracker.PageStateTracker;

public class PostReleaseTask implements Runnable {

    public PostReleaseTask(ObnoVikPresenter presenter) {
    }

    @Override
    public void run() {
        PageStateTracker.getInstance().update();
    }
}
