/*
 * Presenter for a light browser page that adds a toolbar on top of the ReaderRegistry base. Each
 * constructor builds one ToolbarController with this presenter as both its host and its
 * MenuDataSource, and setContainer wraps the content view through that controller. Menu queries
 * (params, tools, back, menu, refresh, page id, page start) go first to the optional delegate,
 * then fall back to LifecycleDispatcher or fixed defaults when it declines or is null.
 * initPresenter copies toolbar settings from the launching Intent before the base class
 * initialises, and onStop reapplies the toolbar. release tears down listeners, the web view and
 * the registered page-lifecycle listeners, then posts a PostReleaseTask to the main thread.
 */
package obnovik.toolbar;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.log.debug.util.LogUtils;
import novel.sdk.browser.lightbrowser.CatalogItem;
import novel.sdk.browser.lightbrowser.PageLifecycleListener;
import app.browser.bridge.AppEnv;
import novel.sdk.browser.lightbrowser.dispatch.LifecycleDispatcher;
import novel.sdk.browser.lightbrowser.toolbar.contract.LoadingCallback;
import app.webview.WebViewClientApi;
import app.novel.reader.light.presenter.api.ActivityHostApi;
import app.novel.reader.light.presenter.api.ToolbarHostApi;
import app.menu.callback.MenuDataSource;
import obnovik.toolbar.tools.ToolbarController;
import app.toolbar.ToolbarUtils;
import app.toolbar.ToolbarLayoutListener;
import app.toolbar.MenuItem;

import ui.kit.action.router.ActionRouter;
import app.reader.ixletia.executor.MainThreadExecutor;

public class ObnoVikPresenter extends ReaderRegistry implements MenuDataSource {
    /**
     * Created in each constructor with this presenter as host and delegate; most toolbar work goes
     * through it, and release detaches it.
     */
    public ToolbarController toolbarController;
    /**
     * Optional menu source supplied by the caller and consulted before any default; it may be
     * null.
     */
    public MenuDataSource delegate;

    static {
        boolean debug = AppEnv.isDebug;
    }

    public ObnoVikPresenter(ActivityHostApi host, ToolbarHostApi state, WebViewClientApi listener, MenuDataSource delegate) {
        super(host, state, listener);
        new Object();
        new Object();
        new Object();
        new Object();
        this.delegate = delegate;
        // Passing this twice makes the controller's host and its MenuDataSource both this
        // presenter, so the controller's delegate calls come back into the overrides below.
        this.toolbarController = new ToolbarController(this, this);

    }

    /**
     * Does the same setup as the four-argument constructor; extra is not stored.
     */
    public ObnoVikPresenter(ActivityHostApi host, ToolbarHostApi state, WebViewClientApi listener, MenuDataSource delegate,
            Object extra) {
        super(host, state, listener);
        new Object();
        new Object();
        new Object();
        new Object();
        this.delegate = delegate;
        this.toolbarController = new ToolbarController(this, this);
    }

    /**
     * Static accessor for a presenter's controller; p must be non-null.
     */
    public static ToolbarController getController(ObnoVikPresenter p) {
        return p.toolbarController;
    }

    public BdActionBar getActionBar() {
        return toolbarController.getActionBar();
    }

    @Override
    public HashMap<String, String> getParams(MenuItem bottomBar) {
        // The delegate's map is used only when it returns non-null, and the delegate is queried
        // twice, so it should give the same answer both times. Otherwise a new empty map is
        // returned, never null.
        if (delegate != null) {
            if (delegate.getParams(bottomBar) != null) {
                return delegate.getParams(bottomBar);
            }
        }

        return new HashMap<String, String>();
    }

    //重写函数
    @Override
    public void setContainer(View container) {
        // The controller wraps the container in its action-bar layout before the base class stores
        // it, so the base holds the wrapped view rather than the raw one.
        super.setContainer(toolbarController.wrapView(container));
    }

    /**
     * Calls onLoaded synchronously on the caller's thread; action must be non-null.
     */
    public void runAction(LoadingCallback action) {
        action.onLoaded();
    }

    /**
     * Dispatch touch event to web view. return web view consumed or not
     */
    public boolean dispatchTouch(MotionEvent motionevent) {
        // Returns false without forwarding anything when the web view is not ready.
        if (isWebViewReady()) {
            return obnoVikView.getObnoVikWebView().a(motionevent);
        }
        return false;
    }

    @Override
    public boolean onToolClick(View v, MenuItem bottomBar) {
        // The delegate is asked first, then LifecycleDispatcher; the result is false only when
        // neither consumes the click.
        if (delegate != null && delegate.onToolClick(v, bottomBar)) {
            return true;
        }

        if (LifecycleDispatcher.getInstance().handleToolClick(this, v, bottomBar)) {
            return true;
        }

        return false;
    }

    @Override
    public List<MenuItem> getTools() {
        // A non-null delegate list wins even when it is empty, so an empty list replaces the
        // default tools.
        if (delegate != null && delegate.getTools() != null) {
            return delegate.getTools();
        }

        return LifecycleDispatcher.getInstance().getDefaultTools(this);
    }

    @Override
    public boolean handleBackKey() {
        // When the delegate declines, handleBack runs and its result is ignored, so the back key
        // is always reported as consumed.
        if (delegate != null && delegate.handleBackKey()) {
            return true;
        }

        handleBack();
        return true;
    }

    @Override
    public boolean handleBack() {
        // Hides the soft keyboard first using the decor view's window token; getWindow must return
        // a window with a decor view.
        ActionRouter.hideSoftInput(AppEnv.getAppContext(), getWindow().getDecorView().getWindowToken());

        boolean handle = false;
        if (isWebViewReady()) {
            // The || short-circuits, so handleGoBack runs only when the web view's own back
            // handling returns false.
            handle = obnoVikView.getObnoVikWebView().F() || handleGoBack();
        } else {
            handle = handleGoBack();
        }

        boolean shouldReload = false;
        if (isWebViewReady()) {
            BdSailorWebView webView =  obnoVikView.getObnoVikWebView().D();
            // shouldReload needs a non-null inner web view that still has back history and a false
            // a() result; when true, controller.reload shows the hidden icons again.
            shouldReload = webView != null && (!webView.a() && webView.canGoBack());
        }

        if (shouldReload) {
            toolbarController.reload();
        }
        return handle;
    }

    @Override
    public boolean handleMenuKey() {
        if (delegate != null && delegate.handleMenuKey()) {
            return true;
        }

        // When the delegate declines, the menu key takes the same path as back and is reported as
        // consumed.
        handleBack();
        return true;
    }

    @Override
    public boolean handleRefresh() {
        // The delegate's result is ignored, and true is returned even when there is no delegate.
        if (delegate != null) {
            delegate.handleRefresh();
        }

        return true;
    }

    @Override
    public void onStop() {
        // Reapplies the toolbar from the Intent settings before telling pageListener that the
        // browser stopped.
        toolbarController.setupToolbar();
        if (pageListener != null) {
            pageListener.onStopBrowser();
        }
    }

    @Override
    public String getPageId() {
        // Falls back to "light_h5" when there is no delegate or its id is null or empty; the
        // delegate is queried twice.
        if (delegate != null && !TextUtils.isEmpty(delegate.getPageId())) {
            return delegate.getPageId();
        }

        return "light_h5";
    }

    @Override
    public void onPageStart() {
        if (delegate != null) {
            delegate.onPageStart();
        }
    }

    @Override
    public void onPageFinished(BdSailorWebView view, String url) {
        Object error = view.getTag(R.id.webcontent_error_code);
        if (error != null) {
            ((Integer) error).intValue();
        }

        // Posts a page-state update to the main thread before forwarding the finish to
        // pageListener.
        MainThreadExecutor.post(new PostReleaseTask(this));

        if (pageListener != null) {
            pageListener.onPageFinished(view, url);
        }
    }

    @Override
    public void restoreWebView() {
        // Nothing is restored when the presenter state reports the page as loaded. Otherwise
        // savedState goes to the view only if the web view is ready.
        if (presenterState != null && presenterState.isLoaded()) {
            return;
        }

        if (isWebViewReady()) {
            obnoVikView.c(savedState);
        }
    }

    @Override
    public void initPresenter() {
        // switches and showtitlebar must be copied before setupToolbar reads them. An extra
        // missing from the Intent becomes null: a null switches counts as empty, so showTitleBar
        // decides, and a null showTitleBar hides the title bar.
        ToolbarController controller = toolbarController;
        Intent intent = controller.getIntent();
        // 从 Intent 读取工具栏开关与标题栏配置
        if (intent != null) {
            controller.switches = intent.getStringExtra("switches");
            controller.showTitleBar = intent.getStringExtra("showtitlebar");
        }
        ActionRouter.setupActionBar(controller);
        ToolbarUtils.initMenu(controller);
        // The listener is created and stored first so that the same instance is added here and
        // later removed in ToolbarController.removeLayoutListener.
        ToolbarUtils.setLayoutListener(controller, new ToolbarLayoutListener(controller));
        if (ToolbarUtils.getIconBar(controller) != null
                && ToolbarUtils.getIconBar(controller).getViewTreeObserver() != null) {
            ToolbarUtils.getIconBar(controller).getViewTreeObserver().addOnGlobalLayoutListener(
                    ToolbarUtils.getLayoutListener(controller));
        } else if (ToolbarUtils.getIconBar(controller) != null) {
            ToolbarUtils.getIconBar(controller).getViewTreeObserver();
        }
        ActionRouter.applyIntent(controller, controller.getIntent());
        // The activity title is copied to the action bar only when it is non-empty.
        if (controller.getActivity() != null && !TextUtils.isEmpty(controller.getActivity().getTitle())) {
            ActionRouter.getActionBar(controller).setTitle(controller.getActivity().getTitle().toString());
        }
        if (ToolbarUtils.getIconBar(controller) != null) {
            ToolbarUtils.getIconBar(controller).updateTools();
        }
        // LifecycleDispatcher receives the icon bar even when ToolbarUtils returns null for it.
        LifecycleDispatcher.getInstance().bindToolbar(ToolbarUtils.getIconBar(controller), controller.getIntent());

        super.initPresenter();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the controller's menu-key handling can consume the event; every other key returns
        // false.
        if (toolbarController.handleMenuKey(keyCode, event)) {
            return true;
        }

        return false;
    }

    /**
     * Teardown runs in this order: detach the controller's layout listener (which also clears its
     * host and delegate), remove the root layout listener, notify pageListener, detach and release
     * the web view, clear the "light_browser" lifecycle listeners, then post a state update.
     */
    public void release() {
        toolbarController.removeLayoutListener();
        if (rootLayout != null) {
            if ((rootLayout.getViewTreeObserver() != null) && (globalLayoutListener != null)) {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }

        if (pageListener != null) {
            pageListener.onDestroyView();
        }


        if (obnoVikView != null) {
            // The web view is removed from its parent before it is released.
            if (obnoVikView.getParent() instanceof ViewGroup) {
                ((ViewGroup) obnoVikView.getParent()).removeView(obnoVikView);
            }

            LightBrowserView view = obnoVikView;

            boolean canZoomEnabled = Build.VERSION.SDK_INT >= 19;

            // Below API 19 the release is deferred by 1500 ms through a Handler on the current
            // thread's looper. From API 19 on it runs at once, and any exception is swallowed and
            // logged only in debug builds.
            if (!canZoomEnabled) {
                new Handler().postDelayed(new WebViewReleaseTask(this, view), 1500L);
            } else {
                try {
                    view.B();
                } catch (Exception ex) {
                    if (DEBUG) {
                        Log.e("BaseContainerPresenter", "releaseWebView - exception");
                        ex.printStackTrace();
                    }
                }
            }

            // Cleared so that a second release skips this whole block.
            obnoVikView = null;
        }

        HashMap<String, ArrayList<PageLifecycleListener>> map =
                CatalogItem.listeners;
        // Only the list under "light_browser" is emptied; the map entry itself stays.
        if (null != map && null != map.get("light_browser")) {
            if (AppEnv.isDebug) {
                LogUtils.debug("unRegisterAll, type  = ", "light_browser", "H5PageLifeCycle");
            }

            CatalogItem.listeners.get("light_browser").clear();
        }

        MainThreadExecutor.post(new PostReleaseTask(this));
    }

    /**
     * Refreshes the toolbar first. When the status bar is not locked, it changes a single bit of
     * the decor view's current system UI flags and writes all the other flags back unchanged.
     */
    public void setFullScreen(boolean isFull) {
        toolbarController.refresh(isFull);
        if (!isStatusBarLocked()) {
            Window window = container.getActivity().getWindow();
            int visibility = window.getDecorView().getSystemUiVisibility();
            if (isFull) {
                visibility &= 0xFFFFDFFF; // 去除浅色状态栏标记
            } else {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 设置浅色状态栏标记
            }
            container.getActivity().getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

}
