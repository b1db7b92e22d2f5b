/*
 * An activity base that, once attached to the window, runs CommandParser in mode 2 so that a
 * pending command in its launch intent is dispatched. It can also show a transparent loading layer
 * and register it through setThemeManager. insertStatusBarSpacer pushes the title bar below the
 * status bar and puts an overlay view in the gap. The overlay field is set only by that method, so
 * onThemeChanged recolors nothing until it has run.
 */
package app.novel.command.page;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import app.zenbezo.SchemeCallback;
import app.browser.bridge.AppEnv;
import app.novel.core.base.ui.LoadingConfigBuilder;
import app.novel.core.base.ui.LoadingController;
import app.ui.toolbar.TitleBarActivity;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;

public class CommandPage extends TitleBarActivity implements SchemeCallback {
    /**
     * Mirrors the app-wide debug switch and gates the caller logging in onAttachedToWindow.
     */
    public static final boolean debug = AppEnv.isDebug;
    /**
     * Null until insertStatusBarSpacer finds a ViewGroup parent for the title bar, so every use
     * must check for null.
     */
    public View overlay;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (debug) {
            StringBuilder sb = new StringBuilder();
            String s = getClass().getSimpleName();
            int i = s.length();
            if (i > 0) {
                sb.append(s);
                sb.append(": ");
            }
            // Element 0 of a fresh exception's trace is onAttachedToWindow itself, so element 1 is
            // the frame that invoked this callback; the log records its file, line and method.
            StackTraceElement caller = new Exception().getStackTrace()[1];
            sb.append("[").append(caller.getFileName())
                    .append(" | ").append(caller.getLineNumber())
                    .append(" | ").append(caller.getMethodName()).append("()")
                    .append("]");

            Log.d("CommandActivity", sb.toString());
        }

        // handle deliver command when page is attached to window
        CommandParser.parseCommand(this, 2);
    }

    /**
     * One builder is reused: the first build() shows the controller with loading on, and the
     * second, with showLoading switched off, is applied to the same controller before it is handed
     * to setThemeManager.
     */
    public void initLoadingView() {
        LoadingController loadingController = new LoadingController(this);

        LoadingConfigBuilder builder = new LoadingConfigBuilder();
        builder.background = NovelUiUtils.getColorById(android.R.color.transparent);
        builder.dismissOnTouch = false;
        builder.showIndicator = false;
        // 先以显示 loading 的配置展示，再应用不显示 loading 的配置
        builder.showLoading = true;
        loadingController.show(builder.build());
        builder.showLoading = false;
        loadingController.applyConfig(builder.build());

        setThemeManager(loadingController);
    }

    @Override
    public void onThemeChanged(boolean changed) {
        super.onThemeChanged(changed);
        if (overlay != null) {
            overlay.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        }
    }

    @Override
    public int getCommandType() {
        return 3;
    }

    @Override
    public String getThemeName() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public void insertStatusBarSpacer() {
        View titleBar = getTitleBarContainer();
        if (titleBar != null) {
            ViewGroup.LayoutParams titleBarLp = titleBar.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp;
            // Existing margin params are reused so their other margins survive; null params get
            // MATCH_PARENT by WRAP_CONTENT; any other params are copied into new margin params,
            // which keeps their width and height but not margins.
            if (titleBarLp instanceof ViewGroup.MarginLayoutParams) {
                mlp = (ViewGroup.MarginLayoutParams) titleBarLp;
            } else if (titleBarLp == null) {
                mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                mlp = new ViewGroup.MarginLayoutParams(titleBarLp);
            }
            // The top margin equals the status bar height, so the title bar starts just below it.
            mlp.topMargin = ScreenUtils.getStatusBarHeight();
            titleBar.setLayoutParams(mlp);

            ViewParent parent = titleBar.getParent();
            if (parent instanceof ViewGroup) {
                overlay = new View(this);
                // ViewPager.LayoutParams extends ViewGroup.LayoutParams, so any ViewGroup parent
                // accepts it; width and height are set explicitly to fill the width and match the
                // status bar height.
                ViewPager.LayoutParams vlp = new ViewPager.LayoutParams();
                vlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                vlp.height = ScreenUtils.getStatusBarHeight();
                ViewGroup viewGroup = (ViewGroup) parent;
                // Inserting at the title bar's own index puts the overlay just before it: with the
                // title bar at index 0, the overlay takes 0 and the title bar moves to 1.
                int index = viewGroup.indexOfChild(titleBar);
                viewGroup.addView(overlay, index, vlp);
            }
        }
    }
}
