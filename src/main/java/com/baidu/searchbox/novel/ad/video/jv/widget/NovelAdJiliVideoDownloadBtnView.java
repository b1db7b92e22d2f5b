/*
 * Draws a video ad's download button: a progress bar whose background layer is painted orange, a
 * description label and an optional icon. It is a StateListener, so once updateButton or one of
 * the bind helpers registers it on an AdDownloadTask, each download state change updates the label
 * and bar. Each change is also passed on, as an integer code, to an optional StateChangeListener.
 * A tap goes to a DownloadBtnClickListener that holds this view and the task. initViews has to run
 * before the other methods, since they read the bound child views.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import app.download.DownloadState;
import app.download.StateListener;
import lib.novel.core.ad.video.jv.widget.listener.DownloadBtnClickListener;
import novel.sdk.app.report.AdConfig;
import app.novel.detail.NovelLog;

public class NovelAdJiliVideoDownloadBtnView extends BaseNovelCustomView implements StateListener {

    public ProgressBar progressBar;
    public TextView descView;
    public ImageView descIcon;
    public Listener listener;
    public StateChangeListener stateChangeListener;

    public NovelAdJiliVideoDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Listener getListener(NovelAdJiliVideoDownloadBtnView view) {
        return view.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_jili_video_download_btn;
    }

    @Override
    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_bar_day);
        descView = (TextView) findViewById(R.id.tv_desc);
        descIcon = (ImageView) findViewById(R.id.iv_desc_icon);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void setUpViews() {
        // Colours the bar's background as soon as the views are bound.
        applyDefaultColor();
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateTheme() {
        // A theme refresh only makes sure the bar is visible; the background colour is not
        // re-applied here.
        progressBar.setVisibility(View.VISIBLE);

    }

    public void applyDefaultColor() {
        // A null result means the bar's drawable has no usable background layer, so painting is
        // skipped.
        GradientDrawable gd = getProgressBackground(false);
        if (gd != null) {
            gd.setColor(0xFFFF824A);
        }
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    public GradientDrawable getProgressBackground(boolean isNight) {
        GradientDrawable bg = null;
        LayerDrawable layerDrawable = null;
        // Expects the progress drawable to be a LayerDrawable whose android background layer is a
        // GradientDrawable; a wrong type or a null drawable throws inside the try and is logged, a
        // missing layer just yields null, and either way the caller gets null.
        try {
            layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            bg = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        return bg;
    }

    @Override
    public void onStateChanged(DownloadState state, int progress) {
        // A null state is treated as STATE_NONE, so the ordinal calls below cannot throw.
        if (state == null) {
            state = DownloadState.STATE_NONE;
        }
        if (stateChangeListener != null) {
            // The listener takes the ad download codes: the states from "start" on, one lower
            // (start 0, pause 1, ... install finished 7, open 8).
            stateChangeListener.onStateChanged(state.ordinal() - 1);
        }
        // Keyed on the enum ordinal. Ordinals 3, 5, 6 and anything above 10 fall to default and
        // leave the label and bar as they were. Example: ordinal 1 with progress 45 sends 0 to the
        // state listener and sets the bar to 45; ordinal 4 sends 3 and asks for 100, which
        // setDownloadProgress draws as 0.
        switch (state.ordinal()) {
            case 0:
                descView.setText("");
                setDownloadProgress(0);
                return;

            case 1:
                // Ordinals 1 and 10 are the only cases that put the progress value into the label.
                descView.setText("" + progress + "");
                setDownloadProgress(progress);
                return;

            case 2:
                descView.setText("");
                setDownloadProgress(progress);
                return;

            case 4:
                descView.setText("");
                setDownloadProgress(100);
                return;

            case 7:
                descView.setText("");
                setDownloadProgress(0);
                return;

            case 8:
                descView.setText("");
                setDownloadProgress(100);
                return;

            case 9:
                descView.setText("");
                setDownloadProgress(100);
                return;

            case 10:
                descView.setText("" + progress + "");
                setDownloadProgress(progress);
                return;

            default:
                return;
        }
    }

    public void setDownloadProgress(int newProgress) {
        // So ordinals 4, 8 and 9, which all pass 100, leave the bar empty, just as ordinals 0 and
        // 7 do.
        if (newProgress == 100) {
            // 当新下载的进度为 100，强制设为 0
            newProgress = 0;
        }

        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    public void updateButton(boolean shouldShowDownloadDialog, boolean shouldShowDownloadGuide,
                             AdDownloadTask downloadMode) {

        // The icon image is chosen only when the guide is shown: the start icon if the dialog flag
        // is also set, the link icon otherwise.
        if (shouldShowDownloadGuide) {
            if (shouldShowDownloadDialog) {
                if (descIcon != null) {
                    descIcon.setImageResource(R.drawable.novel_ic_ad_jili_end_frame_download_btn_start);
                }
            } else {
                if (descIcon != null) {
                    descIcon.setImageResource(R.drawable.novel_ic_ad_jili_end_frame_download_btn_link);
                }
            }
        }

        // Without the dialog flag, the label is cleared.
        if (!shouldShowDownloadDialog) {
            setDesc("");
        }

        // Visibility follows the guide flag alone, so with the guide off the icon is hidden
        // whatever image it holds.
        if (descIcon != null) {
            descIcon.setVisibility(shouldShowDownloadGuide ? VISIBLE : GONE);
        }

        // Only when the dialog flag is set and a task is given does the view subscribe to the
        // task's states and take taps; otherwise any click handler set earlier stays in place.
        if (shouldShowDownloadDialog && downloadMode != null) {
            downloadMode.addListener(this);
            setOnClickListener(new DownloadBtnClickListener(this, downloadMode));
        }
    }

    /** The ad's app (download url, package) backs this button: it shows the download's state and a tap drives it. */
    public void bindDownloadInfo(String downloadUrl, String packageName) {
        // Only the package name (third argument) and the download url (fifth) are filled; the
        // remaining arguments are empty literals.
        AdDownloadTask downloadMode = app.novel.ad.core.AdConfig.buildDownloadTask(
                "", "", packageName, "", downloadUrl, "", "");
        // Dialog on and guide off: the icon is hidden, the label is kept, and this view subscribes
        // to the task and handles its taps before resume is called.
        updateButton(true, false, downloadMode);
        downloadMode.resume();
    }

    public void showTip(String ettipDialogTitle, String ettipDialogBtn) {
        // Follows the same flow as bindDownloadInfo, but puts the button text in the first and
        // third arguments and the title in the fifth, the slot that bindDownloadInfo fills with
        // the url.
        AdDownloadTask downloadMode = app.novel.ad.core.AdConfig.buildDownloadTask(
                ettipDialogBtn,
                "",
                ettipDialogBtn,
                "",
                ettipDialogTitle,
                "",
                ""
        );
        updateButton(true, false, downloadMode);
        downloadMode.resume();
    }


    /**
     * Has the same effect as setDesc; both write the label only if it was bound, and the next
     * state change overwrites it.
     */
    public void setText(String msg) {
        if (descView != null) {
            descView.setText(msg);
        }
    }

    public void setDesc(String desc) {
        if (descView != null) {
            descView.setText(desc);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    /** Told the button's download state codes (the same codes as the video ad's download button). */
    public interface StateChangeListener {
        /**
         * state is the reported DownloadState's ordinal minus one; a null state is mapped to
         * STATE_NONE first.
         */
        void onStateChanged(int state);
    }
}
