// Stand-in for the host UI kit's title-bar helper (ui.kit.action.router): keeps a light-browser page's title bar
// (BdActionBar) in the page's toolbar state (the toolbar holder's data), shows or hides it, and lays the page out
// as title bar, content and the bottom toolbar. It reads no title-bar extras of its own from the intent.
package ui.kit.action.router;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.BdActionBar;

import app.toolbar.ClickHandler;
import app.toolbar.ToolbarState;
import app.toolbar.ToolbarUtils;
import novel.sdk.browser.view.toolbar.ToolbarHost;

public final class ActionRouter {

    private ActionRouter() {
    }

    private static ToolbarState state(ToolbarHost host) {
        if (!(host.getData() instanceof ToolbarState)) {
            host.setData(new ToolbarState());
        }
        return (ToolbarState) host.getData();
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /** Makes the page's title bar (once). */
    public static void setupActionBar(ToolbarHost host) {
        ToolbarState state = state(host);
        if (state.actionBar == null && host.getContext() != null) {
            state.actionBar = new BdActionBar(host.getContext());
        }
    }

    public static BdActionBar getActionBar(ToolbarHost host) {
        setupActionBar(host);
        return state(host).actionBar;
    }

    /** The view holding the title bar's left first view (its back zone): the title bar itself. */
    public static BdActionBar getLeftFirstView(ToolbarHost host) {
        return state(host).actionBar;
    }

    public static void applyIntent(ToolbarHost host, Intent intent) {
    }

    public static void setTitleBarVisible(ToolbarHost host, boolean visible) {
        ToolbarState state = state(host);
        state.visible = visible;
        refreshActionBar(host);
    }

    public static void refreshActionBar(ToolbarHost host) {
        ToolbarState state = state(host);
        if (state.actionBar != null) {
            state.actionBar.setVisibility(state.visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The page: title bar on top, the content, the bottom toolbar (when made) below. */
    public static View wrapContent(ToolbarHost host, View child) {
        ToolbarState state = state(host);
        LinearLayout root = new LinearLayout(host.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        BdActionBar actionBar = getActionBar(host);
        if (actionBar != null) {
            root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        state.frame = new FrameLayout(host.getContext());
        state.frame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(state.frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        ClickHandler toolbar = ToolbarUtils.getIconBar(host);
        if (toolbar != null) {
            root.addView(toolbar);
        }
        state.contentView = root;
        return root;
    }
}
