package app.novel.lib.business.detail.view.downloadbtn;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.downloadbtn.NovelNewDownloadButton;

/**
 * A tap on the (old) app download button: the button runs its action for its current state.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final NovelNewDownloadButton button;

    public DownloadClickListener(NovelNewDownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        NovelNewDownloadButton.performClickAction(button);
    }
}
