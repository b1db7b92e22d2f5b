/*
 * Process-wide, lazily created holder that caches one ad response per page tag in a concurrent map
 * and remembers the id of the current page. Callers look responses up by tag, and
 * getLargeVideoInfo returns a detail only when its style is one of the large-video kinds.
 */
package ad.reader.view;

import java.util.concurrent.ConcurrentHashMap;

import ad.data.bean.AdDetail;
import ad.data.bean.AdResponse;
import app.novel.detail.NovelLog;

public class AdCacheManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AdCacheManager instance;
    public String curPageId;
    /**
     * 按页面缓存广告
     * 多线程同步
     */
    public ConcurrentHashMap<String, AdResponse> adMap = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        // Checked once without a lock and again under the class lock, so two racing threads create
        // only one instance.
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public AdResponse getAdInfo(String requestTag) {
        if (adMap == null) {
            return null;
        }
        return adMap.get(requestTag);
    }

    public AdDetail getLargeVideoInfo(String requestTag) {
        AdResponse baseInfo = adMap == null ? null : adMap.get(requestTag);
        if (baseInfo == null) {
            return null;
        }

        AdDetail detail = baseInfo.getDetail();
        // Only "largeVideo" and "largeVideoDownload" pass; any other style, or a response without
        // a detail, yields null.
        if (detail != null && ("largeVideo".equals(detail.style) || "largeVideoDownload".equals(detail.style))) {
            return baseInfo.getDetail();
        }
        return null;
    }

    public void setCurPageId(String pageId) {
        this.curPageId = pageId;
        NovelLog.logDebugWithTag("bannerals", "setCurPageId = " + pageId);
    }
}
