package obnovik.toolbar;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

/**
 * Releases a light-browser view that release() took off the page, after the delay it posted.
 */
public class WebViewReleaseTask implements Runnable {

    public final ObnoVikPresenter presenter;
    public final LightBrowserView view;

    public WebViewReleaseTask(ObnoVikPresenter presenter, LightBrowserView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void run() {
        view.B();
    }
}
