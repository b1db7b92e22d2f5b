/*
 * Operating banner that gathers its stat fields once in the constructor and logs the banner show,
 * plus the close-bar show when a close button exists. A banner click opens mTargetUrl and logs a
 * click. A close click opens the float guide and logs the close-bar click. The field gathering
 * follows AdCardBase.loadAdData for non-novel pages, except that a local book uses getBookId only
 * when its own bookId is empty.
 */
package app.novel.reader.ad.card;

import novel.sdk.app.report.AdReport;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import novel.ad.banner.view.BannerActionListener;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import novel.sdk.app.report.AdConfig;
import reader.data.pirated.ReaderRepositoryHolder;
import novel.adauth.toast.AdAuthHelper;
import app.reader.manager.BookInfo;
import app.browser.bridge.AppEnv;

public class OperatingBannerAd implements BannerActionListener {
    public boolean mIsNovelPage;
    public String mTargetUrl;
    public String mStatType;
    public String mAdId;
    public String mAdName;
    public String mAdExtra;

    public OperatingBannerAd(boolean isNovelPage, String targetUrl) {
        this.mIsNovelPage = isNovelPage;
        this.mTargetUrl = targetUrl;
        // On a novel page only mStatType is set, so mAdId, mAdName and mAdExtra are null in every
        // report.
        this.mStatType = AdConfig.getDefaultFrom(isNovelPage);
        if (!this.mIsNovelPage) {
            BookInfo bookInfo = ReaderRepositoryHolder.repository.currentBook;
            if (bookInfo != null) {
                // A local book with an empty bookId gets its id from getBookId(bookName,
                // sourceId). A local book that has an id, and any non-local book, keeps
                // bookInfo.bookId.
                if (bookInfo.isLocal && TextUtils.isEmpty(bookInfo.bookId)) {
                    this.mAdId = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext()).getBookId(bookInfo.bookName, bookInfo.sourceId);
                } else {
                    this.mAdId = bookInfo.bookId;
                }
            }
            // Without a current chapter, mAdName and mAdExtra stay null even when a book is open.
            if (ReaderRepositoryHolder.repository.currentChapter != null) {
                this.mAdName = bookInfo != null && bookInfo.isLocal ? bookInfo.title : ReaderRepositoryHolder.repository.currentChapter.name;
            }
            if (ReaderRepositoryHolder.repository.currentChapter != null) {
                this.mAdExtra = ReaderRepositoryHolder.repository.currentChapter.chapterTitle;
            }
        }
        NovelHelper.reportBookCpidStat(this.mStatType, "show", "readpage", "operating", "banner", this.mAdId, this.mAdName, this.mAdExtra);
        if (AdReport.hasCloseButton(isNovelPage)) {
            NovelHelper.reportBookStat("novel", "show", "readpage", "noad", "closedibar", this.mAdId, this.mAdName, this.mAdExtra);
        }
    }

    @Override // novel.ad.banner.view.BannerActionListener
    public void onCloseClick() {
        AdAuthHelper.openFloatGuide();
        NovelHelper.reportBookStat("novel", "click", "readpage", "noad", "closedibar", this.mAdId, this.mAdName, this.mAdExtra);
    }

    @Override // novel.ad.banner.view.BannerActionListener
    public void onBannerClick() {
        NovelUiUtils.openUrl(this.mTargetUrl);
        NovelHelper.reportBookCpidStat(this.mStatType, "click", "readpage", "operating", "banner", this.mAdId, this.mAdName, this.mAdExtra);
    }
}
