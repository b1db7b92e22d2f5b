/*
 * On a click of the multi-role TTS VIP banner, opens the offline settings page with source
 * memberReaderTTS and reports a click stat tagged AIrole_vipbanner.
 */
package app.novel.reader.bookshelf.listeners;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;

import app.novel.detail.ReaderMenuManager;
import novel.shelf.guide.NovelHelper;

public class TtsVipBannerClickListener implements View.OnClickListener {

    public final NovelReaderMultyRoleTtsTopView ttsTopView;

    public TtsVipBannerClickListener(NovelReaderMultyRoleTtsTopView ttsTopView) {
        this.ttsTopView = ttsTopView;
    }

    @Override
    public void onClick(View v) {
        ReaderMenuManager.getInstance(ttsTopView.getContext()).openOfflineSettings("memberReaderTTS");
        // Only this stat tag differs from TtsVipIconClickListener, which opens the same page.
        NovelHelper.reportGidCidStat753("novel", "click", "reader_setting",
                "AIrole_vipbanner", null);
    }
}
