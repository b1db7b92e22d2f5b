/*
 * Applies a loaded ad response to a processor. It stores the model, builds the display result from
 * it and the optional config title and label, caches the model under the processor's page tag, and
 * finally binds the data to the view.
 */
package ad.reader.view;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import ad.data.bean.AdResponse;
import app.novel.detail.NovelLog;
import novel.ad.util.NovelUiUtils;

/**
 * 加载数据
 */
public class AdLoadRunnable implements Runnable {
    public final AdDataCallback owner;
    public final AdResponse adInfo;

    @Override
    public void run() {
        // The model must be set first, because the result built next reads it back through
        // getAdModel.
        ReaderAdViewProcessor.setAdModel(owner.adHolder, adInfo);
        // With no config, null title and label are passed instead of failing on the missing
        // config.
        ReaderAdViewProcessor.setAdResult(owner.adHolder, NovelUiUtils.buildAdData(ReaderAdViewProcessor.getAdModel(owner.adHolder)
                , ReaderAdViewProcessor.getAdConfig(owner.adHolder) != null ? ReaderAdViewProcessor.getAdConfig(owner.adHolder).title : null
                , ReaderAdViewProcessor.getAdConfig(owner.adHolder) != null ? ReaderAdViewProcessor.getAdConfig(owner.adHolder).label : null));

        // Without a page tag nothing is cached and the current page id stays unchanged, but the
        // data is still bound.
        if (!TextUtils.isEmpty(ReaderAdViewProcessor.getPageTag(owner.adHolder))) {
            AdCacheManager adCacheManager = AdCacheManager.getInstance();
            String pageTag = ReaderAdViewProcessor.getPageTag(owner.adHolder);
            AdResponse baseInfoClone = ReaderAdViewProcessor.getAdModel(owner.adHolder);

            ConcurrentHashMap<String, AdResponse> adMap = adCacheManager.adMap;
            if (adMap != null) {
                adMap.put(pageTag, baseInfoClone);
            }

            // Only a restricted holder marks its page as current, writing curPageId directly with
            // the same debug log that setCurPageId emits.
            if (ReaderAdViewProcessor.isRestricted(owner.adHolder)) {
                String curPageId = AdCacheManager.getInstance().curPageId = ReaderAdViewProcessor.getPageTag(owner.adHolder);
                NovelLog.logDebugWithTag("bannerals", "setCurPageId = " + curPageId);
            }
        }
        // Binding comes last so the view sees the model and result set above.
        ReaderAdViewProcessor.bindAdData(owner.adHolder);
    }

    public AdLoadRunnable(AdDataCallback owner, AdResponse adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }
}
