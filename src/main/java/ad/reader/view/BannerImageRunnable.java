/*
 * Task that loads the banner's image url into its image view and logs a stack trace under the
 * banner tag; if the banner lacks that view, nothing happens.
 */
package ad.reader.view;

import app.novel.detail.NovelLog;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.example.novelaarmerge.R;

public class BannerImageRunnable implements Runnable {
    public final ReaderOperateBannerView banner;

    public BannerImageRunnable(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // Looked up at run time, so the banner's layout must contain ad_pirated_banner by then.
        NovelContainerImageView imageView = (NovelContainerImageView) banner.findViewById(R.id.ad_pirated_banner);
        if (imageView != null) {
            imageView.setImageURI(ReaderOperateBannerView.getImageUrl(banner));
            NovelLog.logStackTrace("ReaderOperateBannerView");
        }
    }
}
