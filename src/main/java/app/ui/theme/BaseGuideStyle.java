package app.ui.theme;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.swipeback.BaseActivity;

/**
 * Base of the novel's plain screens: a simple title bar (back button, title, bottom shadow) the
 * screen can put on top of its content, and the window's status bar (shown or hidden, colour).
 */
public class BaseGuideStyle extends BaseActivity {

    /** Whether applying a style first resets the status bar to the system default. */
    public boolean useDefaultBar = true;

    public LinearLayout titleBar;
    public TextView titleView;
    public TextView backButton;
    public View shadowView;

    /** Builds the title bar (once) and returns it. */
    public View createTitleBar() {
        if (titleBar != null) {
            return titleBar;
        }
        float density = getResources().getDisplayMetrics().density;
        titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new TextView(this);
        backButton.setText("返回");
        backButton.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        backButton.setOnClickListener(v -> finish());
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        row.addView(backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        shadowView = new View(this);
        shadowView.setBackgroundColor(0x1F000000);
        titleBar.addView(shadowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        titleBar.setBackgroundColor(Color.WHITE);
        return titleBar;
    }

    public View getTitleBar() {
        return createTitleBar();
    }

    public void setTitleBarHeight(int height) {
        createTitleBar();
        View row = titleBar.getChildAt(0);
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = height;
        row.setLayoutParams(lp);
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
