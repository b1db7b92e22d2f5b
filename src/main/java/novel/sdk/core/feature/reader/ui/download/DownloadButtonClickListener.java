/*
 * Maps the button's download status to an Event and reports it to the button's status listener: 0
 * is NONE, 1 DOWNLOADING, 2 PAUSED, 3 SUCCESS, 4 INSTALL_SUCCESS and 5 FAILED_RETRY. When a
 * listener takes the event, the click ends there. With no listener, or with a status outside 0–5,
 * the button's own performClickAction runs instead.
 */
package novel.sdk.core.feature.reader.ui.download;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.downloadbtn.NovelNewDownloadButton;

import app.download.Event;

public class DownloadButtonClickListener implements View.OnClickListener {

    public final NovelNewDownloadButton button;

    public DownloadButtonClickListener(NovelNewDownloadButton view) {
        button = view;
    }

    @Override
    public void onClick(View v) {
        // Example: status 2 with a listener set sends STATUS_PAUSED and returns; status 2 with no
        // listener breaks out and reaches performClickAction; status 7 goes to default and does
        // the same.
        switch (NovelNewDownloadButton.getDownloadStatus(button)) {
            case 0:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onEvent(Event.STATUS_NONE);
                    return;
                }
                break;
            case 1:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onEvent(Event.STATUS_DOWNLOADING);
                    return;
                }
                break;
            case 2:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onEvent(Event.STATUS_PAUSED);
                    return;
                }
                break;
            case 3:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onEvent(Event.STATUS_SUCCESS);
                    return;
                }
                break;
            case 4:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onEvent(Event.STATUS_INSTALL_SUCCESS);
                    return;
                }
                break;
            case 5:
                if (NovelNewDownloadButton.getStatusListener(button) != null) {
                    NovelNewDownloadButton.getStatusListener(button).onEvent(Event.STATUS_FAILED_RETRY);
                    return;
                }
                break;
            default:
                break;
        }

        // Reached only when no listener received an event for the current status.
        NovelNewDownloadButton.performClickAction(button);
    }
}
