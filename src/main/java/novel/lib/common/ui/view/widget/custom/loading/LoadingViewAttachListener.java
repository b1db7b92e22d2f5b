/*
 * Reapplies the loading view's styles on every night-mode change. The flag is not read, so
 * switching on and switching off restyle the same way.
 */
package novel.lib.common.ui.view.widget.custom.loading;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;

import app.callback.AdViewCallback;

/**
 * Restyles an attached loading view when the night mode changes.
 */
public class LoadingViewAttachListener implements AdViewCallback {
    public final LoadingView loadingView;

    public LoadingViewAttachListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onChanged(boolean nightMode) {
        loadingView.applyStyles();
    }
}
