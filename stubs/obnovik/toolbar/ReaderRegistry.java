// Stand-in for the host app's light-browser container presenter, the base of ObnoVikPresenter: it puts the page's
// light-browser view through setContainer on the host activity (making one that loads "bdsb_light_start_url" when
// the page gave none), forwards stop and page-finished to the page listener, and closes the host page on a back
// step that the web view has no history for. Like the light-browser view stand-in it gets no load notices.
package obnovik.toolbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

import app.novel.reader.light.presenter.api.ActivityHostApi;
import app.novel.reader.light.presenter.api.ToolbarHostApi;
import app.webview.WebViewClientApi;

public class ReaderRegistry {

    public static boolean DEBUG = false;

    public ActivityHostApi container;
    public ToolbarHostApi presenterState;
    public WebViewClientApi pageListener;
    public LightBrowserView obnoVikView;
    public Bundle savedState;
    public View rootLayout;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public ReaderRegistry(ActivityHostApi host, ToolbarHostApi state, WebViewClientApi listener) {
        this.container = host;
        this.presenterState = state;
        this.pageListener = listener;
    }

    /**
     * Puts the page's light-browser view (the one the host page set in obnoVikView, else a new one that
     * loads the start url) on the host activity through setContainer.
     */
    public void initPresenter() {
        Activity activity = container != null ? container.getActivity() : null;
        if (activity == null) {
            return;
        }
        boolean made = obnoVikView == null;
        if (made) {
            obnoVikView = new LightBrowserView(activity);
        }
        setContainer(obnoVikView);
        Intent intent = container.getIntent();
        String url = intent != null ? intent.getStringExtra("bdsb_light_start_url") : null;
        if (made && !TextUtils.isEmpty(url)) {
            obnoVikView.getObnoVikWebView().D().loadUrl(url);
        }
    }

    /** The page's root view: shown by the host activity. */
    public void setContainer(View view) {
        rootLayout = view;
        Activity activity = container != null ? container.getActivity() : null;
        if (activity != null) {
            activity.setContentView(view);
        }
    }

    public boolean isWebViewReady() {
        return obnoVikView != null;
    }

    public Window getWindow() {
        return container.getActivity().getWindow();
    }

    public boolean handleBack() {
        return handleGoBack();
    }

    /** Nothing to go back to in the page: the host page closes. */
    public boolean handleGoBack() {
        if (container == null) {
            return false;
        }
        container.finishHost();
        return true;
    }

    /** The toolbar's back tap that nothing took: the presenter steps back. */
    public void onDataChanged() {
        handleBack();
    }

    public void onStop() {
        if (pageListener != null) {
            pageListener.onStopBrowser();
        }
    }

    public void onPageFinished(BdSailorWebView view, String url) {
        if (pageListener != null) {
            pageListener.onPageFinished(view, url);
        }
    }

    public void restoreWebView() {
        if (isWebViewReady()) {
            obnoVikView.c(savedState);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /** The host locks no status bar. */
    public boolean isStatusBarLocked() {
        return false;
    }
}
