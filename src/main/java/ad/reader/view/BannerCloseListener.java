/*
 * Closes an operation banner by removing it from its parent view group. A banner that is already
 * detached has no parent, and the click does nothing.
 */
package ad.reader.view;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

/**
 * 关闭广告入口
 */
public class BannerCloseListener implements View.OnClickListener {

    public final ReaderOperateBannerView banner;

    public BannerCloseListener(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) banner.getParent();
        if (parent != null) {
            parent.removeView(banner);
        }
    }
}
