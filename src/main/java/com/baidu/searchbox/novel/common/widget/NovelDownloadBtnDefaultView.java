package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.download.DownloadState;
import app.download.StateListener;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import ui.listener.DownloadButtonClickListener;

/**
 * The download button of an app ad: shows the state of the ad's download task (download, progress,
 * continue, install, open, retry) and hands taps to the task.
 */
public class NovelDownloadBtnDefaultView extends TextView implements StateListener {

    /** Told about the button's download; the banner keeps one to learn that its ad was used. */
    public interface DownloadListener {
    }

    public DownloadListener listener;
    public AdDownloadTask task;
    public boolean showState;
    public boolean compact;

    public NovelDownloadBtnDefaultView(Context context) {
        this(context, null);
    }

    public NovelDownloadBtnDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.novel_ad_btn_download);
    }

    public static DownloadListener getListener(NovelDownloadBtnDefaultView button) {
        return button.listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the button to a download task. With showState the button follows the task's state and
     * a tap dispatches it; without a task the button only shows the download text.
     */
    public void bindTask(boolean showState, boolean compact, AdDownloadTask task) {
        if (this.task != null) {
            this.task.listeners.remove(this);
        }
        this.showState = showState;
        this.compact = compact;
        this.task = task;
        if (task == null) {
            setOnClickListener(null);
            setText(R.string.novel_ad_btn_download);
            return;
        }
        task.addListener(this);
        setOnClickListener(new DownloadButtonClickListener(this, task));
        onStateChanged(task.state, 0);
    }

    @Override
    public void onStateChanged(DownloadState state, int progress) {
        if (!showState || state == null) {
            setText(R.string.novel_ad_btn_download);
            return;
        }
        switch (state) {
            case STATE_START:
            case STATE_RESUME:
                setText(progress + "%");
                break;
            case STATE_PAUSE:
                setText(R.string.novel_ad_btn_resume);
                break;
            case STATE_COMPLETED:
            case STATE_INSTALL:
                setText(R.string.novel_ad_btn_install);
                break;
            case STATE_INSTALL_FINISH:
            case STATE_OPEN_APK:
                setText(R.string.novel_ad_btn_open);
                break;
            case STATE_RETRY:
            case STATE_FAILED:
                setText(R.string.novel_ad_btn_retry);
                break;
            default:
                setText(R.string.novel_ad_btn_download);
                break;
        }
    }
}
