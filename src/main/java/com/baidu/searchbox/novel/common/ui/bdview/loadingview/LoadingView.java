/*
 * Shows a loading view, a progress spinner with a message over a styled background, that callers
 * show or hide. Each constructor inflates the same layout into this frame, keeps its root,
 * progress bar and message views, and then applies the background, spinner drawable and text
 * colour. While attached to a window the view is registered with TaskRegistry through a
 * LoadingViewAttachListener, and it is unregistered on detach.
 */
package com.baidu.searchbox.novel.common.ui.bdview.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.SmoothProgressBar;
import com.example.novelaarmerge.R;

import app.data.model.TaskRegistry;
import novel.ad.util.NovelUiUtils;
import novel.lib.common.ui.view.widget.custom.loading.LoadingViewAttachListener;
import novel.lib.common.ui.view.widget.custom.loading.LoadingViewHost;

public class LoadingView extends FrameLayout implements LoadingViewHost<LoadingView> {
    public View rootView;
    public SmoothProgressBar progressBar;
    public TextView messageView;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        // Attaching to this frame makes the inflated views its children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.novel_loading_novel_ui_loading_layout, this, true);
        this.rootView = findViewById(R.id.root_container);
        this.progressBar = (SmoothProgressBar) findViewById(R.id.ui_loading_bar);
        this.messageView = (TextView) findViewById(R.id.message);
        applyStyles();
    }

    public void applyStyles() {
        // Each style step is skipped if its view was not found in the layout.
        if (this.rootView != null) {
            this.rootView.setBackground(this.rootView.getResources().getDrawable(R.drawable.novel_styles_novel_loading_bg));
        }
        if (this.progressBar != null) {
            this.progressBar.setIndeterminateDrawable(this.progressBar.getResources().getDrawable(R.drawable.novel_progressbar_loading_progress_animation));
        }
        if (this.messageView != null) {
            this.messageView.setTextColor(NovelUiUtils.getColorById(R.color.loading_text_color));
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Returns itself as the host's loading view.
     */
    public LoadingView getLoadingView() {
        return this;
    }

    public void setMsg(int msg) {
        // Expects the message view to exist. The int overload treats msg as a string resource id.
        this.messageView.setText(msg);
    }

    public void setMsg(String msg) {
        this.messageView.setText(msg);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregisterObserver on detach, so the view is registered only while it is
        // attached.
        TaskRegistry.registerObserver(this, new LoadingViewAttachListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TaskRegistry.unregisterObserver(this);
    }
}
