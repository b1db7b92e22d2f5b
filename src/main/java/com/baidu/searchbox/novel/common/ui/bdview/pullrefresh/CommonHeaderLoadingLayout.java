/*
 * Builds a header of two layers. The lower one is a centred column with a 20 dp icon frame, the
 * state text and an optional last-update line; on top is a full-size result tip that starts
 * hidden. The pull-to-refresh base drives it through onPull, which fills the pull ring, and
 * onStateChanged, which swaps the texts and swaps the ring for the refreshing animation.
 * showRefreshResult then hides the column and animates the tip's offset, and a RESET state puts
 * everything back.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.ui.pullrefresh.listeners.HeaderAnimatorListener;
import app.ui.pullrefresh.listeners.HeaderTranslateListener;
import app.ui.pullrefresh.listeners.RefreshState;

/**
 * The pull-down header: the pull state and the last update time, and after a refresh the result
 * tip ({@link HeaderRefreshIndicator}, id refresh_over_tip) sliding in.
 */
public class CommonHeaderLoadingLayout extends LoadingLayout {

    public LinearLayout contentView;
    public TextView stateText;
    public TextView timeText;
    public HeaderRefreshIndicator resultTip;
    public LoadingAnimView loadingView;
    public RefreshingAnimView refreshingView;

    public CommonHeaderLoadingLayout(Context context) {
        this(context, null);
    }

    public CommonHeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14 dp of padding above and below the column, converted to pixels for the current screen
        // density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, padding, 0, padding);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setText(R.string.novel_pull_to_refresh);
        timeText = new TextView(context);
        timeText.setGravity(Gravity.CENTER);
        timeText.setVisibility(View.GONE);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        // The pull ring and the refreshing animation share one frame; onStateChanged switches
        // which of them is visible.
        FrameLayout iconFrame = new FrameLayout(context);
        loadingView = new LoadingAnimView(context);
        refreshingView = new RefreshingAnimView(context);
        refreshingView.setVisibility(View.GONE);
        iconFrame.addView(loadingView, new LayoutParams(iconSize, iconSize));
        iconFrame.addView(refreshingView, new LayoutParams(iconSize, iconSize));
        contentView.addView(iconFrame, new LinearLayout.LayoutParams(iconSize, iconSize));
        contentView.addView(stateText);
        contentView.addView(timeText);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added after the column, so this frame layout draws it on top of the column.
        resultTip = new HeaderRefreshIndicator(context);
        resultTip.setId(R.id.refresh_over_tip);
        resultTip.setVisibility(View.GONE);
        addView(resultTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the result tip, the view whose offset showRefreshResult animates.
     */
    public static View getAnimatedView(CommonHeaderLoadingLayout layout) {
        return layout.resultTip;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // A null or empty label hides the line instead of formatting the update string with
        // nothing in it.
        if (TextUtils.isEmpty(label)) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setText(getResources().getString(R.string.novel_pull_last_update, label));
            timeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPull(float scale) {
        loadingView.setPullProgress(scale);
    }

    @Override
    public void onStateChanged(RefreshState curState, RefreshState oldState) {
        switch (curState) {
            // Back to the idle look: tip hidden, column shown, refreshing animation stopped and
            // the ring emptied, ready for the next pull.
            case RESET:
                resultTip.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                stateText.setText(R.string.novel_pull_to_refresh);
                refreshingView.stopAnim();
                refreshingView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setPullProgress(0f);
                break;
            // Pull and release change only the text; the ring keeps following onPull.
            case PULL_TO_REFRESH:
                stateText.setText(R.string.novel_pull_to_refresh);
                break;
            case RELEASE_TO_REFRESH:
                stateText.setText(R.string.novel_release_to_refresh);
                break;
            case REFRESHING:
                stateText.setText(R.string.novel_pull_refreshing);
                loadingView.setVisibility(View.GONE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnim();
                break;
            // Any other state leaves the header as it is.
            default:
                break;
        }
    }

    /**
     * Slides the result tip in over the header and runs endAction 800 ms after it has arrived.
     */
    public void showRefreshResult(String info, Runnable endAction) {
        resultTip.setText(info);
        // INVISIBLE rather than GONE keeps the column's space, so the header's height, and with it
        // the slide distance, stays the same.
        contentView.setVisibility(View.INVISIBLE);
        refreshingView.stopAnim();
        int height = getContentSize();
        // Runs from minus the content height up to 0 in 200 ms; for a 120 px header the values go
        // from -120 to 0, each passed to HeaderTranslateListener, while HeaderAnimatorListener
        // receives endAction.
        ValueAnimator animator = ValueAnimator.ofInt(-height, 0);
        animator.setDuration(200L);
        animator.addUpdateListener(new HeaderTranslateListener(this));
        animator.addListener(new HeaderAnimatorListener(this, endAction));
        animator.start();
    }
}
