package reader.tts.tonemenu;

import android.view.View;

import app.novel.detail.ReaderMenuManager;

import com.baidu.searchbox.novel.reader.tts.widget.tone.MultiRoleView;

import novel.shelf.guide.NovelHelper;

/**
 * Click listener for the VIP icon.
 * Opens offline settings when the VIP icon is tapped.
 */
public class VipIconClickListener implements View.OnClickListener {
    public final MultiRoleView view;

    /**
     * Constructor for the VipIconClickListener.
     * @param view The MultiRoleView instance.
     */
    public VipIconClickListener(MultiRoleView view) {
        this.view = view;
    }

    /**
     * Handles the click event for the VIP icon.
     * Opens offline settings and reports a statistic.
     * @param view The view clicked.
     */
    @Override
    public void onClick(View view) {
        // Opens the same offline settings entry as the member TTS item, with the same source tag.
        ReaderMenuManager.getInstance(this.view.getContext()).openOfflineSettings("memberReaderTTS");
        // The click is reported only after the settings open is requested; the last argument is
        // passed as null.
        NovelHelper.reportGidCidStat753("novel", "click", "reader_setting", "AIrole_vipicon", null);
    }
}
