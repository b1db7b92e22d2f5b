/*
 * Builds a centred vertical column in code: a title, a retry text, and a bottom row that holds a
 * network-settings text. setStyle(0) runs at the end of construction, so the view starts in day
 * colours. The retry text has no click action until setTextButtonClickListener supplies one. The
 * other methods set the title, colours and visibility of these children.
 */
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * The page shown when content could not be loaded: a title, a retry button and, at the bottom, a
 * button that opens the system's network settings.
 */
public class NovelNetworkErrorView extends LinearLayout {
    public final TextView titleView;
    public final TextView retryButton;
    public final LinearLayout bottomLayout;
    public final TextView networkButton;

    public NovelNetworkErrorView(Context context) {
        this(context, null);
    }

    public NovelNetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(R.string.novel_network_error_title);
        addView(titleView);
        retryButton = new TextView(context);
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setText(R.string.novel_network_error_retry);
        addView(retryButton);
        bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.CENTER);
        networkButton = new TextView(context);
        networkButton.setText(R.string.novel_network_error_settings);
        // Opens the system wireless settings screen.
        networkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                // NEW_TASK is added so the start also works when the view's context is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // A failed start, such as ActivityNotFoundException, is caught and ignored, so
                    // the tap just does nothing.
                    getContext().startActivity(intent);
                } catch (RuntimeException e) {
                    // no settings screen on this device
                }
            }
        });
        bottomLayout.addView(networkButton);
        addView(bottomLayout);
        // Day style by default; a caller switches to night style by calling setStyle with a
        // non-zero value.
        setStyle(0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The next setStyle call resets this colour.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Takes a View visibility constant; only the retry text changes.
     */
    public void setEmptyButtonVisiblity(int visibility) {
        retryButton.setVisibility(visibility);
    }

    public void setNetworkButtonShow(boolean show) {
        // GONE hides only the button; bottomLayout itself stays in the layout.
        networkButton.setVisibility(show ? VISIBLE : GONE);
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    /** The retry button's listener. */
    public void setTextButtonClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /** 0 is the day style, any other value the night style. */
    public void setStyle(int style) {
        // Style 0 gives dark gray text on white; any other value gives light gray text on black.
        int text = style == 0 ? Color.DKGRAY : Color.LTGRAY;
        setBackgroundColor(style == 0 ? Color.WHITE : Color.BLACK);
        titleView.setTextColor(text);
        retryButton.setTextColor(text);
        networkButton.setTextColor(text);
    }
}
