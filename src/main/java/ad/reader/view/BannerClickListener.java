/*
 * Click handler for an operation banner. When the banner has a link it reports a click event and
 * opens the link; a banner without a link ignores clicks.
 */
package ad.reader.view;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelUtility;

/**
 * 广告跳转
 */
public class BannerClickListener implements View.OnClickListener {

    public final ReaderOperateBannerView banner;

    public BannerClickListener(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(ReaderOperateBannerView.getLinkUrl(banner))) {
            // The reported area depends on whether the banner shows its close control, so the two
            // banner states are reported under different names.
            NovelAdUtils.reportAdEvent("click", ReaderOperateBannerView.getShowClose(banner) ? "yunyingencodeend" : "yunyingencodetitle");
            NovelUtility.openUrlCompat(banner.getContext(), ReaderOperateBannerView.getLinkUrl(banner));
        }
    }
}
