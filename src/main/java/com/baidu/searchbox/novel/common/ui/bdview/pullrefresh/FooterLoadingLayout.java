/*
 * Shows one centred line of text whose wording follows the pull state.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.ui.pullrefresh.listeners.RefreshState;

/**
 * The pull-up footer: "load more", or "loading" while the next page is fetched.
 */
public class FooterLoadingLayout extends LoadingLayout {

    public TextView hintView;

    public FooterLoadingLayout(Context context) {
        this(context, null);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts as the load-more hint, which matches the initial NONE state.
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setText(R.string.novel_pull_load_more);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the loading text (true) or the load-more hint (false). */
    public void setLoading(boolean loading) {
        hintView.setText(loading ? R.string.novel_pull_loading_more : R.string.novel_pull_load_more);
    }

    @Override
    public void onStateChanged(RefreshState curState, RefreshState oldState) {
        // REFRESHING shows the loading text; every other state goes back to the load-more hint, so
        // the hint returns as soon as the state leaves REFRESHING.
        setLoading(curState == RefreshState.REFRESHING);
    }
}
