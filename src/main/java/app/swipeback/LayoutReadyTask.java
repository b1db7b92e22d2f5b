package app.swipeback;

/**
 * Runs once the page's content is laid out: lets the window keep drawing it while the page
 * animates in.
 */
public final class LayoutReadyTask implements Runnable {
    public final BaseActivity activity;

    public LayoutReadyTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.view.View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            BaseActivity.setDrawDuringAnimatingOn(activity, content);
        }
    }
}
