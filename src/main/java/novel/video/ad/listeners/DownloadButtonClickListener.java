/*
 * Advances the download button by its state code on each click. State 0 starts: it calls
 * beforeUpdate, notifies the listener, moves to state 1 and shows the progress as a percent.
 * States 1 and 2 notify the listener and run the retry task, and state 3 installs.
 */
package novel.video.ad.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.video.view.NovelDownloadButton;

public class DownloadButtonClickListener implements View.OnClickListener {

    public final NovelDownloadButton button;

    public DownloadButtonClickListener(NovelDownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (NovelDownloadButton.getState(button)) {
            case 0:
                // The listener hears the old state 0 before the state becomes 1. The text is the
                // progress plus "%", so a progress of 0 shows "0%".
                button.beforeUpdate();
                if (NovelDownloadButton.getStateChangeListener(button) != null) {
                    NovelDownloadButton.getStateChangeListener(button).onStateChanged(0);
                }
                NovelDownloadButton.setState(button, 1);
                NovelDownloadButton.setStatusText(button, NovelDownloadButton.getProgress(button) + "%");
                break;
            case 1:
                if (NovelDownloadButton.getStateChangeListener(button) != null) {
                    NovelDownloadButton.getStateChangeListener(button).onStateChanged(1);
                }
                // States 1 and 2 do not change the state here; only the retry task, if one is set,
                // acts.
                if (NovelDownloadButton.getRetryTask(button) != null) {
                    NovelDownloadButton.getRetryTask(button).run();
                }
                break;
            case 2:
                if (NovelDownloadButton.getStateChangeListener(button) != null) {
                    NovelDownloadButton.getStateChangeListener(button).onStateChanged(2);
                }
                if (NovelDownloadButton.getRetryTask(button) != null) {
                    NovelDownloadButton.getRetryTask(button).run();
                }
                break;
            case 3:
                button.install();
                break;
            // Unknown codes skip straight to the shared tail below.
            default:
                break;
        }

        // Runs for every state, including unknown codes, and is followed by the action listener.
        button.afterUpdate();
        if (NovelDownloadButton.getActionListener(button) != null) {
            NovelDownloadButton.getActionListener(button).onAction();
        }
    }
}
