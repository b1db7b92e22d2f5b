/*
 * Refreshes the download button: it sets the text from the button's current text, logs state and
 * progress (state 1 at 45 logs "updateUI1-45"), and invalidates the button to redraw it.
 */
package novel.video.ad.listeners;

import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;

import app.novel.detail.NovelLog;

public class DownloadButtonUpdateTask implements Runnable {

    public final NovelDownloadButton button;

    public DownloadButtonUpdateTask(NovelDownloadButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.setText(NovelDownloadButton.getButtonText(button));
        NovelLog.logDebug("updateUI" + NovelDownloadButton.getState(button) + "-" + NovelDownloadButton.getProgress(button));
        button.invalidate();
    }
}
