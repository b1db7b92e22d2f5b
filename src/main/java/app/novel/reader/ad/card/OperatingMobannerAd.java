/*
 * Same flow as OperatingBannerAd, but its show and click stats carry the yunying_mobanner label in
 * place of banner. The constructor collects book and chapter fields for non-novel pages. It logs
 * the show and, if a close button exists, the close-bar show. Banner and close clicks each open
 * their target and log one stat.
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

public class OperatingMobannerAd implements BannerActionListener {
    public boolean mIsNovelPage;
    public String mTargetUrl;
    public String mStatType;
    public String mAdId;
    public String mAdName;
    public String mAdExtra;

    public OperatingMobannerAd(boolean isNovelPage, String targetUrl) {
        this.mIsNovelPage = isNovelPage;
        this.mTargetUrl = targetUrl;
        // mStatType is set for both page kinds. The book fields are filled only off the novel page
        // and otherwise stay null.
        this.mStatType = AdConfig.getDefaultFrom(isNovelPage);
        if (!this.mIsNovelPage) {
            BookInfo bookInfo = ReaderRepositoryHolder.repository.currentBook;
            if (bookInfo != null) {
                // An empty bookId on a local book is resolved from its name and source. Any other
                // book passes bookId through unchanged, even if it is empty.
                if (bookInfo.isLocal && TextUtils.isEmpty(bookInfo.bookId)) {
                    this.mAdId = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext()).getBookId(bookInfo.bookName, bookInfo.sourceId);
                } else {
                    this.mAdId = bookInfo.bookId;
                }
            }
            if (ReaderRepositoryHolder.repository.currentChapter != null) {
                this.mAdName = bookInfo != null && bookInfo.isLocal ? bookInfo.title : ReaderRepositoryHolder.repository.currentChapter.name;
            }
            if (ReaderRepositoryHolder.repository.currentChapter != null) {
                this.mAdExtra = ReaderRepositoryHolder.repository.currentChapter.chapterTitle;
            }
        }
        // Logged before the close-bar check, so the banner show is recorded whether or not a close
        // button exists.
        NovelHelper.reportBookCpidStat(this.mStatType, "show", "readpage", "operating", "yunying_mobanner", this.mAdId, this.mAdName, this.mAdExtra);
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
        // Opens the URL before logging the click. A null or empty mTargetUrl is passed on as is.
        NovelUiUtils.openUrl(this.mTargetUrl);
        NovelHelper.reportBookCpidStat(this.mStatType, "click", "readpage", "operating", "yunying_mobanner", this.mAdId, this.mAdName, this.mAdExtra);
    }
}
