/*
 * Retries a failed page on click: once ActionRouter is ready it hides the error view and reloads,
 * and earlier clicks are ignored.
 */
package com.baidu.searchbox.lightbrowser.view;

import android.view.View;

import shared.common.util.action.ActionRouter;

public class ToolbarClickListener implements View.OnClickListener {
    public final LightBrowserView view;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!ActionRouter.isReady()) {
            return;
        }
        this.view.hideErrorView();
        this.view.reload();
    }

    public ToolbarClickListener(LightBrowserView obnoVikView) {
        this.view = obnoVikView;
    }
}
