package lib.novel.core.ad.video.jv.widget.listener;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoEndFrameDownloadBtnView;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;

/**
 * A tap on the download button of the reward video's end frame: hands the tap to the ad's
 * download task.
 */
public class LifecycleDispatcher implements View.OnClickListener {
    public final NovelAdJiliVideoEndFrameDownloadBtnView view;
    public final AdDownloadTask task;

    public LifecycleDispatcher(NovelAdJiliVideoEndFrameDownloadBtnView view, AdDownloadTask task) {
        this.view = view;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.dispatchStatus();
    }
}
