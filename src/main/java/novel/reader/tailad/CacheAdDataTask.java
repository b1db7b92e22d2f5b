/*
 * Runs on the main thread after a parsed ad arrives. It stores the response on the controller,
 * builds the display config from it, caches it under the controller's key and then renders it
 * through handleAdData.
 */
package novel.reader.tailad;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import app.novel.detail.NovelLog;
import ad.data.bean.AdResponse;
import ad.reader.view.AdCacheManager;
import novel.ad.util.NovelUiUtils;

public class CacheAdDataTask implements Runnable {
    public final AdDataCallback host;
    public final AdResponse adData;

    public CacheAdDataTask(AdDataCallback host, AdResponse adData){
        this.host = host;
        this.adData = adData;
    }

    @Override
    public void run() {
        host.host.adData = adData;
        host.host.adConfig = NovelUiUtils.buildAdData(host.host.adData,
                host.host.readerParams != null?host.host.readerParams.title : null,
                host.host.readerParams != null ?host.host.readerParams.label : null);

        // With a null or empty cache key, the response is kept only on the controller.
        if (!TextUtils.isEmpty(host.host.cacheKey)) {
            ConcurrentHashMap<String, AdResponse> responses = AdCacheManager.getInstance().adMap;
            if (responses != null) {
                responses.put(host.host.cacheKey, host.host.adData);
            }
        }

        // Exceptions from rendering are logged instead of propagating out of the posted task.
        try {
            ChapterTailAdController.handleAdData(host.host);
        } catch (Exception e) {
            NovelLog.logException(e);
        }
    }
}
