package app.ui.theme;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.swipeback.BaseActivity;
import novel.reader.core.app.actionbar.ActionBarWrapper;

/**
 * Base of the novel's plain screens: a title bar (back zone, title, right text, bottom divider) that
 * sits on top of the content once the screen builds it, and the window's status bar (shown or hidden, colour).
 */
public class BaseGuideStyle extends BaseActivity {

    /** Whether applying a style first resets the status bar to the system default. */
    public boolean useDefaultBar = true;

    public ActionBarWrapper titleBar;
    public TextView titleView;
    public TextView backButton;
    public View shadowView;

    /** Builds the title bar (once), puts it on top of the page's content and returns it. */
    public ActionBarWrapper createTitleBar() {
        if (titleBar != null) {
            return titleBar;
        }
        titleBar = new ActionBarWrapper(this);
        titleBar.actionBar.setLeftZoneOnClickListener(v -> finish());
        titleView = titleBar.actionBar.getTitleView();
        backButton = titleBar.actionBar.getLeftZoneView();
        shadowView = titleBar.divider;
        titleBar.setBackgroundColor(Color.WHITE);
        attachTitleBar();
        return titleBar;
    }

    public ActionBarWrapper getTitleBar() {
        return createTitleBar();
    }

    public void setTitleBarHeight(int height) {
        createTitleBar();
        View row = titleBar.actionBar;
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = height;
        row.setLayoutParams(lp);
    }

    /**
     * Puts the built title bar above the page's content: the view set with setContentView moves
     * into a vertical root under the bar. Done once, when the page already has its content.
     */
    private void attachTitleBar() {
        ViewGroup content = findViewById(android.R.id.content);
        if (titleBar == null || titleBar.getParent() != null || content == null || content.getChildCount() != 1) {
            return;
        }
        View page = content.getChildAt(0);
        content.removeView(page);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        attachTitleBar();
    }

    public void setTitleText(String text) {
        createTitleBar();
        titleView.setText(text);
    }

    public void setTitleColor(int color) {
        createTitleBar();
        titleView.setTextColor(color);
    }

    public void setTitleBarBackground(int color) {
        createTitleBar().setBackgroundColor(color);
    }

    public void setTitleBarVisible(boolean visible) {
        createTitleBar().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShadowVisible(boolean visible) {
        createTitleBar();
        shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackButtonVisible(boolean visible) {
        createTitleBar();
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Puts the status bar back to the system default (shown, not translucent). */
    public void resetBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Shows or hides the status bar. */
    public void setBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Colours the status bar. */
    public void setBackgroundColor(int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }
}
