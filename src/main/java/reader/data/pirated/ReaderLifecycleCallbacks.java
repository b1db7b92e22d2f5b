/*
 * Reader lifecycle listener seeded into AdViewRegistry. It keeps the shared repository's current
 * chapter in step with page turns, passes page visibility to ReaderAdManager, and tears down ad
 * and chapter state. Stopping clears the chapter and ad caches and starts a fresh ad preload;
 * destroying clears banner and countdown state and releases ad processor resources. Only four
 * callbacks are overridden, and the rest come from AbstractReaderListener.
 */
package reader.data.pirated;

import novel.jsbridge.NovelJsInterface;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import app.reader.manager.BookDetail;
import app.reader.state.AbstractReaderListener;
import app.novel.ad.NovelAdRepository;
import ad.data.bean.AdResponse;
import ad.reader.view.AdCacheManager;
import ad.reader.view.ReaderAdViewProcessor;
import ad.banner.countdown.BannerController;
import ad.banner.countdown.CountDownManager;

public final class ReaderLifecycleCallbacks extends AbstractReaderListener {

    @Override
    public void onLayoutChanged(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        // A page turn within one chapter leaves currentChapter alone, and so does a new chapter
        // that is not in the cache.
        if (newChapterIndex != oldChapterIndex) {
            BookDetail chapter = ReaderRepositoryHolder.repository.getCachedChapterByIndex(newChapterIndex);
            if (chapter != null) {
                ReaderRepositoryHolder.repository.currentChapter = chapter;
            }
        }
    }

    @Override
    public void onReaderDestroyed(Context context) {
        ReaderAdManager adManager = ReaderAdManager.getInstance();
        // Only the page ad cache is cleared; chapterEndAdCache keeps its entries, though the
        // chapterEnd reference is dropped.
        adManager.adViewCache.clearCache();
        adManager.currentAdView = null;
        adManager.chapterEndAd = null;
        if (BannerController.getInstance().adQueue != null) {
            BannerController.getInstance().adQueue.ads.clear();
        }
        CountDownManager countDownManager = CountDownManager.instance;
        if (countDownManager != null) {
            CountDownTimer countDownTimer = countDownManager.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        // Set to null whether or not a manager existed, after any running timer is cancelled.
        CountDownManager.instance = null;
        ReaderAdViewProcessor.releaseResources();
    }

    @Override
    public void onReaderStopped(Context context) {
        ReaderDataRepository repository = ReaderRepositoryHolder.repository;
        repository.chapterCache.clear();
        repository.currentChapter = null;
        repository.chapterRequest = null;
        NovelJsInterface.sInitialized = false;
        ConcurrentHashMap<String, AdResponse> adResponses = AdCacheManager.getInstance().adMap;
        if (adResponses != null) {
            adResponses.clear();
        }
        ReaderAdManager adManager = ReaderAdManager.getInstance();
        adManager.adViewCache.clearCache();
        adManager.currentAdView = null;
        adManager.chapterEndAd = null;
        // Clearing runs before the preload, so the preload starts from an empty repository.
        NovelAdRepository.INSTANCE.clearAll();
        NovelAdRepository.INSTANCE.preloadWithPayload(true, "");
    }

    @Override
    public void onViewShown(String pageTag, View targetView, boolean isShow) {
        // isShow selects between showAdView and hideAdView, passing the same page tag and view.
        if (isShow) {
            ReaderAdManager.getInstance().showAdView(pageTag, targetView);
        } else {
            ReaderAdManager.getInstance().hideAdView(pageTag, targetView);
        }
    }
}
