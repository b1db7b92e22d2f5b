/*
 * Draws the end-frame download button of a video ad: a card background, a pie progress indicator,
 * an icon, a label and a thin progress bar underneath. setDownloadMode stores an AdDownloadTask,
 * registers this view as its StateListener and sends taps to a LifecycleDispatcher for that task.
 * Each state change is forwarded as an integer code to an optional StateChangeListener. It is then
 * turned into a pie, bar and icon combination through updateProgress and updateIcon.
 * applyDefaultColor and updateTheme repaint the fixed orange and white colours and resume the
 * stored task when there is one.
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

import com.baidu.searchbox.novel.ad.inner.widget.sub.PieProgressBar;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import app.download.DownloadState;
import app.download.StateListener;
import lib.novel.core.ad.video.jv.widget.listener.LifecycleDispatcher;
import app.novel.detail.NovelLog;

public class NovelAdJiliVideoEndFrameDownloadBtnView extends BaseNovelCustomView implements StateListener {

    public RelativeCardView rootLayout;
    public PieProgressBar pieProgressBar;
    public TextView descView;
    public NovelAdJiliVideoDownloadBtnView.Listener listener;
    public ProgressBar progressBar;
    public ImageView iconView;
    public NovelAdJiliVideoDownloadBtnView.StateChangeListener stateChangeListener;

    public AdDownloadTask downloadMode;

    public NovelAdJiliVideoEndFrameDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NovelAdJiliVideoDownloadBtnView.Listener getListener(NovelAdJiliVideoEndFrameDownloadBtnView view) {
        return view.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_jili_end_frame_download_btn;
    }

    @Override
    public void initViews() {
        rootLayout = (RelativeCardView) findViewById(R.id.download_btn_root_layout);
        pieProgressBar = (PieProgressBar) findViewById(R.id.download_btn_progress_bar);
        iconView = (ImageView) findViewById(R.id.download_btn_icon);
        descView = (TextView) findViewById(R.id.download_btn_desc);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_bar_day);
        // The bar is made visible as soon as it is bound, and updateTheme repeats this.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void setUpViews() {
        applyDefaultColor();
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public boolean isThemeEnabled() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateTheme() {
        progressBar.setVisibility(View.VISIBLE);
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(0xFFFF824A);
        }
        // A theme refresh therefore also resumes the stored task, not only repaints.
        if (downloadMode != null) {
            downloadMode.resume();
        }
        if (descView != null) {
            descView.setTextColor(0xFFFFFFFF);
        }
    }

    public void applyDefaultColor() {
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(0xFFFF824A);
        }
        if (descView != null) {
            descView.setTextColor(0xFFFFFFFF);
        }
        // While no task is stored, the resume step is skipped and only the colours change.
        if (downloadMode != null) {
            downloadMode.resume();
        }
        // Paints the bar's background layer the same orange as the card; a null result means the
        // drawable layers were not of the expected types.
        GradientDrawable gd = getGradientDrawable();
        if (gd != null) {
            gd.setColor(0xFFFF824A);
        }
    }

    public void setCallback(Callback callback) {

    }

    public void setStateChangeListener(NovelAdJiliVideoDownloadBtnView.StateChangeListener listener) {
        stateChangeListener = listener;
    }

    public GradientDrawable getGradientDrawable() {
        GradientDrawable bg = null;
        LayerDrawable layerDrawable = null;
        // A null progressBar, a drawable that is not a LayerDrawable, or a background layer that
        // is not a GradientDrawable throws inside the try and is logged; a missing layer gives
        // null without an exception.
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
        // A null state becomes STATE_NONE, so the ordinal calls below cannot throw.
        if (state == null) {
            state = DownloadState.STATE_NONE;
        }
        if (stateChangeListener != null) {
            // The listener takes the ad download codes: the states from "start" on, one lower
            // (start 0, pause 1, ... install finished 7, open 8).
            stateChangeListener.onStateChanged(state.ordinal() - 1);
        }
        // Each handled ordinal sets the label, the pie and bar, and the icon together. Ordinals 1
        // and 10 show the pie and hide the icon; 0 and 7 show the start icon, 2 the pause icon, 4
        // the finish icon, and 8 and 9 the open icon. Example: ordinal 2 at 60 sends 1 to the
        // listener, hides the pie, sets the bar to 60 and shows the pause icon. Ordinals 3, 5, 6
        // and above 10 change nothing.
        switch (state.ordinal()) {
            case 0:
                if (descView != null) {
                    descView.setText("");
                }
                updateProgress(false, 0);
                updateIcon(true, R.drawable.novel_ic_ad_jili_end_frame_download_btn_start);
                break;
            case 1:
                if (descView != null) {
                    descView.setText(String.format("", progress));
                }

                updateProgress(true, progress);
                updateIcon(false, 0);
                break;
            case 2:
                if (descView != null) {
                    descView.setText("");
                }
                updateProgress(false, progress);
                updateIcon(true, R.drawable.novel_ic_ad_jili_end_frame_download_btn_pause);
                break;
            case 4:
                if (descView != null) {
                    descView.setText("");
                }
                updateProgress(false, 100);
                updateIcon(true, R.drawable.novel_ic_ad_jili_end_frame_download_btn_finish);
                break;
            case 7:
                if (descView != null) {
                    descView.setText("");
                }
                updateProgress(false, 0);
                updateIcon(true, R.drawable.novel_ic_ad_jili_end_frame_download_btn_start);
                break;
            case 8:
                if (descView != null) {
                    descView.setText("");
                }
                updateProgress(false, 100);
                updateIcon(true, R.drawable.novel_ic_ad_jili_end_frame_download_btn_open);
                break;
            case 9:
                if (descView != null) {
                    descView.setText("");
                }
                updateProgress(false, 100);
                updateIcon(true, R.drawable.novel_ic_ad_jili_end_frame_download_btn_open);
                break;
            case 10:
                if (descView != null) {
                    descView.setText(String.format("", progress));
                }
                updateProgress(true, progress);
                updateIcon(false, 0);
                break;
            default:
                break;
        }
    }

    public void setDownloadShadowProgress(int newProgress) {
        // So ordinals 4, 8 and 9, which pass 100, leave the bar empty, just as ordinals 0 and 7
        // do.
        if (newProgress == 100) {
            // 当新下载的进度为 100，强制设为 0
            newProgress = 0;
        }

        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    public void updateProgress(boolean show, int progress) {
        // The pie is shown only when show is true, and then it takes the progress, passed with 0
        // and opaque white; the bar under it always gets the progress, whatever the flag.
        if (pieProgressBar != null) {
            if (show) {
                pieProgressBar.setProgress(progress, 0, 0xFFFFFFFF);
                pieProgressBar.setVisibility(View.VISIBLE);
            } else {
                pieProgressBar.setVisibility(View.GONE);
            }
        }
        setDownloadShadowProgress(progress);
    }

    public void updateIcon(boolean showIcon, int resId) {
        if (iconView != null) {
            // A resId of 0 keeps whatever image the icon already holds, and only the visibility
            // changes.
            if (showIcon) {
                if (resId != 0) {
                    iconView.setImageResource(resId);
                }
                iconView.setVisibility(VISIBLE);
            } else {
                // Here the icon is hidden before any image swap, so the new image is not on
                // screen; onStateChanged passes 0 whenever it hides the icon.
                iconView.setVisibility(GONE);
                if (resId != 0) {
                    iconView.setImageResource(resId);
                }
            }
        }
    }

    public void setText(String msg) {
        if (descView != null) {
            descView.setText(msg);
        }
    }

    public void setDownloadMode(AdDownloadTask downloadTask) {
        // The task is stored before the null check, so a null argument clears it and the resume
        // calls in applyDefaultColor and updateTheme stop; nothing registered earlier is removed,
        // including the click handler.
        downloadMode = downloadTask;
        if (downloadTask != null) {
            downloadTask.addListener(this);
            // Taps go to a LifecycleDispatcher that holds this view and the task.
            setOnClickListener(new LifecycleDispatcher(this, downloadTask));
        }
    }

    public void setListener(NovelAdJiliVideoDownloadBtnView.Listener listener) {
        this.listener = listener;
    }

    public interface Callback {
    }
}
