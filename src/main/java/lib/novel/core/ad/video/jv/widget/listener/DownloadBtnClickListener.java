package lib.novel.core.ad.video.jv.widget.listener;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoDownloadBtnView;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;

/**
 * A tap on the reward video's app download button: hands the tap to the ad's download task, which
 * starts, pauses, resumes, installs or opens by its state.
 */
public class DownloadBtnClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoDownloadBtnView view;
    public final AdDownloadTask task;

    public DownloadBtnClickListener(NovelAdJiliVideoDownloadBtnView view, AdDownloadTask task) {
        this.view = view;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.dispatchStatus();
    }
}
