/*
 * Static helpers connect the reader page to its cached ads, stat reports and reward flows. The
 * current ad is found in the AdCacheManager singleton under its curPageId, and the book id and
 * first material item are derived from the first ad info of that response. The bind methods look
 * up a page tag in the cache's adMap, choose a video player by the detail's style, and post a bind
 * task to the main thread. The report methods read the current book and chapter from
 * ReaderRepositoryHolder.repository and switch their from and value fields when the book is marked
 * hijacked. The UbcFlow helpers add a duration and must receive a started flow, because they end
 * it.
 */
package app.novel.reader;

import app.swipeback.ActivityStack;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import novel.sdk.app.stat.ad.model.AdEventType;
import app.data.model.BrowserKind;
import app.data.model.SourceInfo;
import app.browser.bridge.AppEnv;
import app.ubc.UbcFlow;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ChapterExtra;
import app.reader.manager.ChapterInfo;
import app.reader.manager.ReaderManager;
import novel.reader.tailad.ChapterTailAdController;
import app.novel.ad.inner.video.AdBindRunnable;
import app.novel.ad.inner.video.BindAdRunnable;
import app.novel.ad.inner.video.NovelAdDetailController;
import novel.ad.video.vv.click.AdShowTask;
import novel.ad.video.vv.click.NovelAdVideoManager;
import novel.shelf.guide.NovelHelper;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.toast.ToastBuilder;
import app.novel.pay.preview.PayStatsHelper;
import dialog.purchase.CustomAlertDialog;
import app.promo.model.PromoItem;
import app.novel.ad.AdDialogConfirm;
import app.novel.ad.FreeAdBuyCallback;
import app.novel.ad.NovelAdManager;
import app.novel.ad.NovelAdHelper;
import app.novel.ad.NovelAdRepository;
import ad.reader.view.AdCacheManager;
import ad.reader.view.ReaderAdViewProcessor;
import reader.data.pirated.ReaderAdManager;
import reader.data.pirated.ReaderRepositoryHolder;
import ad.data.bean.AdAuthConfig;
import ad.data.bean.AdDetail;
import ad.data.bean.AdInfo;
import ad.data.bean.AdMaterialItem;
import ad.data.bean.AdResponse;
import ad.data.bean.RewardInfo;
import novel.util.NovelUtils;
import novel.sdk.app.report.AdConfig;
import app.theme.NightMode;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅读页广告相关工具方法
 */
public abstract class NovelAdUtils {
    public static boolean isAdEnabled;
    public static String currentBookId;
    public static String currentBookName;

    /**
     * 以详情页图片区域记录广告事件
     */
    public static void logImageAdEvent(AdEventType adEventType) {
        // Uses the detail-page entrance and the image area, with the book id taken from the first
        // cached ad item; the remaining fields stay null.
        logAdEventDeprecated(adEventType, AdEntrance.NOVELDETAIL, AdClickArea.IMAGE, getCurrentBookId(), null, null, null, null);
    }
    
    /**
     * 检查网络并加载广告
     */
    public static final void checkNetworkAndLoad() {
        AppEnv.getAppContext();
        
        // Without a connection the network-error toast is shown, and the method returns before any
        // reward ad request is made.
        if (!NovelUtils.isConnected()) {
            ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_net_error).show(false);
            return;
        }
        
        // The request goes through the shared NovelAdManager instance and carries a new
        // FreeAdBuyCallback each time.
        NovelAdManager.instance.requestRewardAd(new FreeAdBuyCallback());
    }
    
    /**
     * 获取当前书籍数据
     */
    public static AdResponse getCurrentBookData() {
        // The cached response is keyed by the current page id, so a null or empty id gives null
        // without a cache lookup.
        String curPageId = AdCacheManager.getInstance().curPageId;
        if (TextUtils.isEmpty(curPageId)) {
            return null;
        }
        return AdCacheManager.getInstance().getAdInfo(curPageId);
    }
    
    /**
     * 获取当前书籍ID
     */
    public static String getCurrentBookId() {
        String bookId = null;
        // Each getCurrentBookData() call reads curPageId again, so the result follows whichever
        // page is current at that moment. The id is the extraValue of the first ad info in the
        // first ad group, and it is null when any level along that path is missing.
        if (getCurrentBookData() != null && getFirstAdItem(getCurrentBookData()) != null) {
            bookId = getFirstAdItem(getCurrentBookData()).extraValue;
        }
        return bookId;
    }
    
    /**
     * 获取第一个章节信息
     */
    public static AdMaterialItem getFirstChapterInfo() {
        AdMaterialItem adInfo2 = null;
        if (getCurrentBookData() != null && getFirstAdItem(getCurrentBookData()) != null) {
            // Only the first material item is returned; a null or empty adItems list leaves the
            // result null.
            List<AdMaterialItem> chapters = getFirstAdItem(getCurrentBookData()).adItems;
            if (chapters != null && chapters.size() != 0) {
                adInfo2 = chapters.get(0);
            }
        }
        return adInfo2;
    }
    
    /**
     * 获取当前书籍状态
     */
    public static AdDetail getCurrentBookStatus() {
        // Uses the same page-id key as getCurrentBookData, but reads from the cache's large-video
        // store instead of the response map.
        String curPageId = AdCacheManager.getInstance().curPageId;
        if (TextUtils.isEmpty(curPageId)) {
            return null;
        }
        return AdCacheManager.getInstance().getLargeVideoInfo(curPageId);
    }
    
    /**
     * 添加到桌面
     */
    public static void addToDesktop(Context context) {
        Bitmap bitmap = null;
        Intent shortcutIntent = null;
        try {
            // The shortcut target is parsed from a fixed intent URI. If parsing fails,
            // shortcutIntent stays null and the method returns before it draws an icon or opens
            // the guide.
            shortcutIntent = Intent.parseUri(
                "readerhost://appTab/select?item=home&upgrade=0&params=%7B%22channel%22%3A%2232%22%2C%22ceiling%22%3A%221%22%2C%22tab_info%22%3A%7B%22id%22%3A%2232%22%2C%22name%22%3A%22%E5%B0%8F%E8%AF%B4%22%2C%22canDelete%22%3A%221%22%2C%22canDegrade%22%3A%221%22%2C%22canTTS%22%3A%220%22%2C%22rnInfo%22%3A%7B%22bundleId%22%3A%22box.rnplugin.feedhn%22%2C%22moduleName%22%3A%22Novel%22%7D%7D%2C%22tab_extend_info%22%3A%22%7B%5C%22fromaction%5C%22%3A%5C%22novel_reader%5C%22%7D%22%7D&next=readerhost%3a%2f%2fnovel%2fopenNovelTab%3fparam%3d%257b%2522fromaction%2522%253a%2522shortcut%2522%252c%2522tab%2522%253a1000%257d"
            , 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (shortcutIntent == null) {
            return;
        }
        
        // The icon is drawn into a bitmap at its intrinsic size. A drawable with no intrinsic size
        // reports a width or height of 0 or less, and that leaves bitmap null.
        Drawable iconDrawable = context.getResources().getDrawable(R.drawable.novel_add_to_desktop_icon);
        if (iconDrawable != null) {
            int width = iconDrawable.getIntrinsicWidth();
            int height = iconDrawable.getIntrinsicHeight();
            if (width > 0 && height > 0) {
                // A drawable that reports opacity -1 is drawn into RGB_565, and any other into
                // ARGB_8888. For example, a 96x96 icon in ARGB_8888 takes 96*96*4 = 36864 bytes.
                Bitmap.Config config = iconDrawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                try {
                    bitmap = Bitmap.createBitmap(width, height, config);
                    if (bitmap != null) {
                        Canvas canvas = new Canvas(bitmap);
                        iconDrawable.setBounds(0, 0, width, height);
                        iconDrawable.draw(canvas);
                    }
                } catch (Exception | OutOfMemoryError error) {
                    error.printStackTrace();
                }
            }
        }
        
        // The guide activity starts before the bitmap check, so it opens even when no shortcut is
        // created afterwards.
        Intent guideIntent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);
        guideIntent.putExtra("guide_type", "add_shelf_short_cut_result_unknown");
        guideIntent.putExtra("is_fullscreen", false);
        NovelUtils.startActivity(AppEnv.getAppContext(), guideIntent);
        
        if (bitmap == null || TextUtils.isEmpty("书香阅读")) {
            return;
        }
        // The shortcut is built as a task handed to NovelHelper.executeTask under the name
        // novel_add_to_shelf, using the label, the drawn icon and the parsed intent.
        NovelHelper.executeTask(
            new ShortcutCreator(context, "书香阅读", bitmap, shortcutIntent),
            "novel_add_to_shelf", 3);
    }
    
    /**
     * 绑定视频广告视图
     */
    public static void bindVideoAdView(String pageTag, View view) {
        // Container visibility is reported first, even when no chapter-tail controller exists and
        // the method returns just after.
        if (view != null) {
            AdConfig.onContainerShown((ViewGroup) view.findViewById(R.id.ad_view_container));
        }
        ChapterTailAdController chapterTailAdController = ReaderAdManager.getInstance().chapterEndAd;
        if (chapterTailAdController == null) {
            return;
        }
        // In jili text mode the text view is redrawn before any video binding. A missing
        // chapter-tail controller returns earlier, so the refresh is skipped along with everything
        // after it.
        if (chapterTailAdController.jiliTextMode && view != null) {
            NovelAdInnerJiliTextView novelAdInnerJiliTextView = (NovelAdInnerJiliTextView) view.findViewById(R.id.ad_jili_text_view);
            if (novelAdInnerJiliTextView != null) {
                novelAdInnerJiliTextView.invalidate();
            }
        }
        
        // A bind is posted only when the cached response for pageTag has style largeVideo or
        // largeVideoDownload, the controller has an adStrategy, pageTag is non-empty and view is
        // non-null. In every other case nothing further happens.
        ConcurrentHashMap<String, AdResponse> adMap = AdCacheManager.getInstance().adMap;
        AdResponse adResponse = adMap == null ? null : adMap.get(pageTag);
        AdDetail adDetail = null;
        if (adResponse != null) {
            AdDetail responseDetail = adResponse.getDetail();
            if (responseDetail != null && !TextUtils.isEmpty(responseDetail.style)) {
                String style = responseDetail.style;
                if (("largeVideo".equals(style) || "largeVideoDownload".equals(style)) && chapterTailAdController.adStrategy != null && !TextUtils.isEmpty(pageTag) && view != null) {
                    // The map is read again for the same tag. The detail is passed only if the
                    // re-read entry still has a horizontal large-video style; otherwise
                    // AdBindRunnable receives a null detail.
                    ConcurrentHashMap<String, AdResponse> currentAdMap = AdCacheManager.getInstance().adMap;
                    AdResponse currentResponse = currentAdMap == null ? null : currentAdMap.get(pageTag);
                    if (currentResponse != null) {
                        AdDetail currentDetail = currentResponse.getDetail();
                        if (currentDetail != null && ("largeVideo".equals(currentDetail.style) || "largeVideoDownload".equals(currentDetail.style))) {
                            adDetail = currentResponse.getDetail();
                        }
                    }
                    // The bind runs later on the main thread, after this method has returned.
                    NovelHelper.postToMainThread(new AdBindRunnable(chapterTailAdController.adStrategy, adDetail, view));
                }
            }
        }
    }
    
    /**
     * 上报阅读页广告
     */
    public static void reportEncodeReader(String page) {
        // cid comes from the current chapter's chapterInfo and gid from the current book, and both
        // default to an empty string when their source is missing.
        HashMap<String, String> ext = new HashMap<>();
        String cpid;
        BookInfo currentBookInfo = ReaderRepositoryHolder.repository.currentBook;
        BookDetail currentChapterDetail = ReaderRepositoryHolder.repository.currentChapter;
        String cid = "";
        ChapterInfo chapterInfo;
        if (!(currentChapterDetail == null || (chapterInfo = currentChapterDetail.chapterInfo) == null)) {
            cid = chapterInfo.cid;
        }
        String gid = "";
        if (currentBookInfo != null) {
            gid = currentBookInfo.gid;
        }
        String from = "novel_encode";
        String statValue = PayStatsHelper.channel;
        // For a hijacked book, an empty gid is replaced by an id resolved from bookId and bookUrl,
        // cid switches to the book's own cid, and value and from change to the hijack pair. For
        // example, a hijacked book with no gid reports cpid from getBookId and from novel_hijack.
        if (currentBookInfo != null && currentBookInfo.hijacked) {
            cpid = TextUtils.isEmpty(gid) ? new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext()).getBookId(currentBookInfo.bookId, currentBookInfo.bookUrl) : gid;
            cid = currentBookInfo.cid;
            statValue = "aladdin_zhuanma";
            from = "novel_hijack";
        } else {
            cpid = gid;
        }
        // With no current book, ext stays empty. An empty cpid leaves out gid, but cid is still
        // added, possibly as an empty string.
        if (currentBookInfo != null) {
            if (!TextUtils.isEmpty(cpid)) {
                ext.put("gid", cpid);
            }
            ext.put("cid", cid);
        }
        // The caller's page, together with the chosen from, value and ext, is sent with the fixed
        // stat id and encodereader type.
        NovelHelper.reportStatWithExt("932", "", "encodereader", page, from, statValue, ext);
    }
    
    /**
     * 预加载点击URL
     */
    public static void preloadClickUrls() {
        List<String> clickUrls = null;
        JSONArray monitorUrls;
        // The URLs come from the first material item's monitorUrl array. Entries that are not JSON
        // objects, or that lack a non-empty click_url, are skipped. With no first item or no
        // monitorUrl, the list stays null.
        if (getFirstChapterInfo() != null && (monitorUrls = getFirstChapterInfo().monitorUrl) != null) {
            clickUrls = new ArrayList<>();
            for (int i = 0; i < monitorUrls.length(); i++) {
                JSONObject optJSONObject = monitorUrls.optJSONObject(i);
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString("click_url");
                    if (!TextUtils.isEmpty(optString)) {
                        clickUrls.add(optString);
                    }
                }
            }
        }
        if (clickUrls != null && clickUrls.size() > 0) {
            for (String url : clickUrls) {
            }
        }
    }
    
    /**
     * 上报点击并追踪
     */
    public static void reportClickAndTrack(AdEntrance adEntrance, AdClickArea adClickArea, String extraParams, boolean useGivenUrls, List<String> clickUrls) {
        // The first string flag is 0 when the reader's turnStyle is 2 and 1 otherwise; the last
        // flag passed is always 0.
        boolean isScrollTurn = ReaderManager.getInstance(AppEnv.getAppContext()).turnStyle == 2;
        logAdEventDeprecated(AdEventType.CLICK, adEntrance, adClickArea, extraParams, isScrollTurn ? "0" : "1", null, null, "0");
        // When useGivenUrls is true, the caller's URLs go straight to ActionTracker. Otherwise
        // they are gathered again from the cached first material item.
        if (useGivenUrls) {
            ActionTracker.trackClickUrls(clickUrls);
        } else {
            preloadClickUrls();
        }
    }
    
    /**
     * 上报阅读页
     */
    public static void reportReaderShow(String page) {
        HashMap<String, String> ext = new HashMap<>();
        // For a hijacked book, an empty bookId is replaced with one resolved from the book's id
        // and URL, and the value and from pair switches from the channel and novel to the hijack
        // pair.
        String bookId = String.valueOf(NovelUtility.getLatestCacheId());
        String cpid = PayStatsHelper.channel;
        String from = "novel";
        BookInfo currentBookInfo = ReaderRepositoryHolder.repository.currentBook;
        if (currentBookInfo != null && currentBookInfo.hijacked) {
            if (TextUtils.isEmpty(bookId)) {
                bookId = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext()).getBookId(currentBookInfo.bookId, currentBookInfo.bookUrl);
            }
            String cid = currentBookInfo.cid;
            cpid = "aladdin_zhuanma";
            from = "novel_hijack";
        }
        // Only bookid goes into ext, so this report carries no chapter id.
        ext.put("bookid", bookId);
        NovelHelper.reportStatWithExt("932", "", "reader", page, from, cpid, ext);
    }
    
    /**
     * 获取第一个广告项
     */
    public static AdInfo getFirstAdItem(AdResponse adResponse) {
        // Follows afd.ads[0].adInfos[0], and any null or empty level along the way returns null
        // instead of throwing.
        if (adResponse != null && adResponse.afd != null && adResponse.afd.ads != null && adResponse.afd.ads.size() != 0) {
            ad.data.bean.AdConfig adGroup = adResponse.afd.ads.get(0);
            if (adGroup == null || adGroup.adInfos == null || adGroup.adInfos.size() == 0) {
                return null;
            }
            return adGroup.adInfos.get(0);
        }
        return null;
    }
    
    /**
     * 分享内容
     */
    public static boolean shareContent(Activity activity, PromoItem promoItem) {
        // promoItem must be non-null. Only JSONException is caught here, so other exceptions from
        // building the JSON reach the caller.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("title", promoItem.title);
            jSONObject.put("type", "1");
            jSONObject.put("content", promoItem.content);
            jSONObject.put("linkUrl", promoItem.linkUrl);
            jSONObject.put("iconUrl", Uri.parse(promoItem.imageUrl));
            
            String jsonText = jSONObject.toString();
            if (TextUtils.isEmpty(jsonText)) {
                return false;
            }
            
            SourceInfo sourceInfo = new SourceInfo();
            // sourceInfo takes its title and link from the JSON built above.
            sourceInfo.title = jSONObject.optString("title");
            sourceInfo.url = jSONObject.optString("linkUrl");
            
            // An empty title ends the method with false, while an empty link is replaced with none
            // and the share still goes ahead.
            if (TextUtils.isEmpty(sourceInfo.title)) {
                return false;
            }
            
            BrowserKind browserKind = BrowserKind.LIGHT;
            String defaultUrl = "none";
            
            if (TextUtils.isEmpty(sourceInfo.url)) {
                sourceInfo.url = defaultUrl;
            }
            
            // The launch is posted to the main thread. true means the task was posted, not that
            // sharing finished, and a null activity falls through to false.
            ActivityHolder activityHolder = new ActivityHolder(activity);
            if (activity != null) {
                NovelHelper.postToMainThread(new ActivityLaunchTask(activity, sourceInfo, activityHolder));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 上报加密阅读器广告请求时间
     */
    public static void reportEncodeAdRequestTime(UbcFlow adSlot2) {
        // Fixed source, page and from values plus the channel as value go straight into ext, while
        // the book-specific fields are sent as a JSON string under the ext key.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("source", "adrequesttime");
        ext.put("page", "encodereader");
        ext.put("from", "novel_encode");
        ext.put("value", PayStatsHelper.channel);
        BookInfo currentBookInfo = ReaderRepositoryHolder.repository.currentBook;
        BookDetail currentChapterDetail = ReaderRepositoryHolder.repository.currentChapter;
        String cid = "";
        ChapterInfo chapterInfo;
        if (!(currentChapterDetail == null || (chapterInfo = currentChapterDetail.chapterInfo) == null)) {
            cid = chapterInfo.cid;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // gid and cid are added only when a current book exists, but duration is added either
            // way. It is the current time minus the flow's startTime, so a flow started at 1000 ms
            // and ended at 1350 ms reports 350.
            if (currentBookInfo != null) {
                jSONObject.put("gid", currentBookInfo.gid);
                jSONObject.put("cid", cid);
            }
            jSONObject.put("duration", System.currentTimeMillis() - adSlot2.flow.startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ext.put("ext", jSONObject.toString());
        // The params are attached before endFlow so that the finished flow carries them. adSlot2
        // must be non-null, and its flow must already have been started.
        adSlot2.updateParams(ext);
        adSlot2.endFlow();
    }
    
    /**
     * 绑定广告视图
     */
    public static void bindAdView(String pageTag, View view) {
        if (view != null) {
            AdConfig.onContainerShown((ViewGroup) view.findViewById(R.id.ad_view_container));
        }
        // Without a current ad view processor, only the container report above happens.
        ReaderAdViewProcessor readerAdViewProcessor = ReaderAdManager.getInstance().currentAdView;
        if (readerAdViewProcessor != null) {
            ConcurrentHashMap<String, AdResponse> adMap = AdCacheManager.getInstance().adMap;
            AdResponse adResponse = adMap == null ? null : adMap.get(pageTag);
            AdDetail adDetail = null;
            if (adResponse != null) {
                AdDetail responseDetail = adResponse.getDetail();
                if (responseDetail != null && !TextUtils.isEmpty(responseDetail.style)) {
                    String style = responseDetail.style;
                    // Horizontal styles use largeVideoPlayer, with the detail read from the
                    // cache's large-video store. Vertical styles use downloadVideoPlayer, with the
                    // detail re-read from adMap. A missing player or any other style returns
                    // before onChanged is called.
                    if ("largeVideo".equals(style) || "largeVideoDownload".equals(style)) {
                        NovelAdDetailController novelAdDetailController = readerAdViewProcessor.largeVideoPlayer;
                        if (novelAdDetailController == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(pageTag) && view != null) {
                            AdDetail largeVideoInfo = AdCacheManager.getInstance().getLargeVideoInfo(pageTag);
                            // The bind runs later on the main thread, with whatever detail the
                            // large-video store held for this tag.
                            NovelHelper.postToMainThread(new BindAdRunnable(novelAdDetailController, largeVideoInfo, view));
                        }
                    } else if ("largeVideoVertical".equals(style) || "largeVideoDownloadVertical".equals(style)) {
                        NovelAdVideoManager novelAdVideoManager = readerAdViewProcessor.downloadVideoPlayer;
                        if (novelAdVideoManager == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(pageTag) && view != null) {
                            ConcurrentHashMap<String, AdResponse> currentAdMap = AdCacheManager.getInstance().adMap;
                            AdResponse currentResponse = currentAdMap == null ? null : currentAdMap.get(pageTag);
                            if (currentResponse != null) {
                                AdDetail currentDetail = currentResponse.getDetail();
                                // The detail is passed only when the re-read entry still has a
                                // vertical style; otherwise AdShowTask receives null.
                                if (currentDetail != null && ("largeVideoVertical".equals(currentDetail.style) || "largeVideoDownloadVertical".equals(currentDetail.style))) {
                                    adDetail = currentResponse.getDetail();
                                }
                            }
                            NovelHelper.postToMainThread(new AdShowTask(novelAdVideoManager, adDetail, view));
                        }
                    } else {
                        return;
                    }
                    // Reached only for the four video styles when their player is present, even if
                    // no bind was posted because pageTag was empty or view was null. The current
                    // night-mode flag is passed in.
                    readerAdViewProcessor.onChanged(NightMode.isNightMode());
                }
            }
        }
    }
    
    /**
     * 从路径打开页面并显示广告
     */
    public static void openPageFromPath(String path) {
        // path is split on colons, needs at least four fields, and uses the fourth as the ad
        // index. For example, a:b:c:5 looks up index 5 for the latest cache id. A non-numeric
        // fourth field throws NumberFormatException.
        if (!TextUtils.isEmpty(path) && path.split(":").length >= 4) {
            String[] split = path.split(":");
            NovelAdHelper.showChapterAdIfNeeded(NovelAdRepository.INSTANCE.findAdByKeyIndex(String.valueOf(NovelUtility.getLatestCacheId()), Integer.valueOf(split[3])));
        }
    }
    
    /**
     * 显示奖励对话框
     */
    public static final void showRewardDialog(boolean isLongArticle, RewardInfo rewardInfo) {
        // Nothing is shown when the activity stack has no top activity.
        if (ActivityStack.getInstance().getTopActivity() == null) {
            ActivityStack.getInstance().getTopActivity();
        } else {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            String dialogContent = "";
            String freeText = dialogContent;
            String format;
            // For a time reward, rewardNum is divided by 60 with integer division before
            // formatting, so 150 becomes 2. A non-numeric rewardNum leaves both texts empty.
            // Chapter rewards use rewardNum as it is, and any other type leaves both texts empty.
            // rewardInfo must be non-null.
            if ("time".equals(rewardInfo.rewardType)) {
                try {
                    format = String.valueOf(Integer.parseInt(rewardInfo.rewardNum) / 60);
                    dialogContent = topActivity.getString(R.string.novel_ad_reward_dig_content_freetime, format);
                    freeText = topActivity.getString(R.string.novel_text_free_time, format);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("chapter".equals(rewardInfo.rewardType)) {
                dialogContent = topActivity.getString(R.string.novel_ad_reward_dig_content_freechapter, rewardInfo.rewardNum);
                freeText = topActivity.getString(R.string.novel_text_free_chapter, rewardInfo.rewardNum);
            }
            AdAuthConfig adAuthConfig = ReaderHolder.readerState.catalogInfo;
            // When the catalog config's showEntry is 1, empty content opens the full-screen rule
            // guide in a new task instead of the dialog. Otherwise the content is rebuilt from the
            // merge string around the free text.
            if (adAuthConfig != null && adAuthConfig.showEntry == 1) {
                if (dialogContent == null || dialogContent.length() == 0) {
                    if (ActivityStack.getInstance().getTopActivity() != null) {
                        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "buy_free_ad_auth_rule_dlg");
                        intent.putExtra("is_fullscreen", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityStack.getInstance().getTopActivity().startActivity(intent);
                    }
                    return;
                } else {
                    dialogContent = topActivity.getString(R.string.novel_dialog_rule_content_merge, freeText);
                }
            }
            // The labels come from the application context, while the dialog belongs to the top
            // activity. AdDialogConfirm receives the reward info and the isLongArticle flag.
            Context appContext = AppEnv.getAppContext();
            CustomAlertDialog dialog = new CustomAlertDialog(topActivity, appContext.getString(R.string.novel_ad_reward_dig_title), dialogContent,
                    appContext.getString(R.string.novel_ad_reward_dig_btn), 0, null, 0,
                    appContext.getString(R.string.novel_ad_reward_watch_video_btn), 0, null, null,
                    new AdDialogConfirm(rewardInfo, isLongArticle));
            dialog.show();
        }
    }
    
    /**
     * 上报阅读器广告请求时间
     */
    public static void reportReaderAdRequestTime(UbcFlow adSlot) {
        // Works like reportEncodeAdRequestTime but for the plain reader: the JSON carries the
        // latest cache id as bookid, and no cid or gid is added.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("source", "adrequesttime");
        ext.put("page", "reader");
        ext.put("from", "novel");
        ext.put("value", PayStatsHelper.channel);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("bookid", String.valueOf(NovelUtility.getLatestCacheId()));
            jSONObject.put("duration", System.currentTimeMillis() - adSlot.flow.startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ext.put("ext", jSONObject.toString());
        adSlot.updateParams(ext);
        adSlot.endFlow();
    }
    
    /**
     * 上报无广告
     */
    public static void reportNoAd(String event, String page, String value) {
        // ext is passed as null, so this report has no extra map; the caller's page and value are
        // sent with the fixed noad and novel fields.
        NovelHelper.reportStatWithExt("1022", event, page, "noad", "novel", value, (HashMap<String, String>) null);
    }
    
    /**
     * 上报广告事件
     */
    public static void reportAdEvent(String event, String page) {
        // The third string is empty for show events and encodereader for every other event. event
        // must be non-null, because equals is called on it.
        String str = event.equals("show") ? "" : "encodereader";
        String cpid = PayStatsHelper.channel;
        HashMap<String, String> ext = new HashMap<>();
        BookInfo currentBookInfo = ReaderRepositoryHolder.repository.currentBook;
        BookDetail currentChapterDetail = ReaderRepositoryHolder.repository.currentChapter;
        ChapterExtra currentChapterExtraInfo = ReaderRepositoryHolder.repository.getCurrentChapterExtraInfo();
        String cid = "";
        ChapterInfo chapterInfo;
        if (!(currentChapterDetail == null || (chapterInfo = currentChapterDetail.chapterInfo) == null)) {
            cid = chapterInfo.cid;
        }
        String extraCpid = "";
        // The cpid from the chapter extra info is added whenever a current book exists, even when
        // it is empty.
        if (currentChapterExtraInfo != null) {
            extraCpid = currentChapterExtraInfo.cpid;
        }
        String statValue = cpid;
        String from = "novel_encode";
        // Hijacked books report the book's own cid, and a gid resolved from its id and URL when
        // gid is empty. Other books report the chapter's cid and the book's gid. With no current
        // book, ext stays empty and from stays novel_encode.
        if (currentBookInfo != null) {
            if (currentBookInfo.hijacked) {
                statValue = "aladdin_zhuanma";
                String gid = currentBookInfo.gid;
                if (TextUtils.isEmpty(gid)) {
                    gid = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext()).getBookId(currentBookInfo.bookId, currentBookInfo.bookUrl);
                }
                ext.put("gid", gid);
                ext.put("cid", currentBookInfo.cid);
                from = "novel_hijack";
            } else {
                ext.put("cid", cid);
                ext.put("gid", currentBookInfo.gid);
            }
            ext.put("cpid", extraCpid);
        }
        NovelHelper.reportStatWithExt("1024", event, page, str, from, statValue, ext);
    }
    
    /**
     * The whole map is stored as one Serializable under DELEGATION_BUNDLE rather than as separate
     * keys, so the receiver must read that key with getSerializable.
     */
    public static Bundle toBundle(HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DELEGATION_BUNDLE", map);
        return bundle;
    }
    
    /** An event of the ad inside the reader page, for the current book. */
    public static void logAdEvent(AdEventType adActionType) {
        // Uses the generic entrance, no click area and the book id from the first cached ad item.
        logAdEvent(adActionType, AdEntrance.ENTRANCE, null, getCurrentBookId(), null, null, null, null);
    }

    public static void logAdEvent(AdEventType adActionType, AdEntrance adEntrance, AdClickArea adClickArea, String bookId, String value, String source, String extra, String status) {
        if (adActionType != null) {
            String actionName = adActionType.type;
        }

        if (adEntrance != null) {
            String entranceName = adEntrance.value;
        }

        if (adClickArea != null) {
            String areaName = adClickArea.areaName;
        }
    }
    
    @Deprecated
    public static void logAdEventDeprecated(AdEventType adEvent, AdEntrance adEntrance, AdClickArea adClickArea, String bookId, String value, String source, String extra, String status) {
        if (adEntrance != null) {
            String entranceName = adEntrance.value;
        }

        if (adClickArea != null) {
            String areaName = adClickArea.areaName;
        }
    }
    
    /**
     * 获取阅读器背景颜色
     */
    public static int getReaderBackgroundColor(Context context) {
        // The theme name is read through invokeMethod and compared case-insensitively. A null
        // theme or any exception gives -1, and defaultDark gives the fixed -16777216. Any of the
        // listed light themes returns the manager's getProgress value, and any other name gives
        // -1.
        try {
            String theme = (String) ReaderManager.getInstance(context).invokeMethod(
                    "getReaderTheme", new Object[0]);

            if (theme == null) {
                return -1;
            }

            int progress = ReaderManager.getInstance(context).getProgress();
            if (theme.equalsIgnoreCase("defaultDark")) {
                return -16777216;
            } else if (!theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("gray") && 
                      !theme.equalsIgnoreCase("parchment") && !theme.equalsIgnoreCase("darkyellow") && 
                      !theme.equalsIgnoreCase("eye_friendly") && !theme.equalsIgnoreCase("memory") && 
                      !theme.equalsIgnoreCase("simple") && !theme.equalsIgnoreCase("lite_gray") && 
                      !theme.equalsIgnoreCase("lite_yellow") && !theme.equalsIgnoreCase("lite_brown") && 
                      !theme.equalsIgnoreCase("lite_green") && !theme.equalsIgnoreCase("lite_pick")) {
                return -1;
            } else {
                return progress;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * 上报阅读页事件
     */
    public static void reportReadPage(String param, String value, String status) {
        // The page is fixed to readpage and from to novel, and no ext map is sent.
        NovelHelper.reportStatWithExt("1022", param, "readpage", value, "novel", status, (HashMap<String, String>) null);
    }
    
    /**
     * 预加载展示URL
     */
    public static void preloadShowUrls() {
        // 从firstChapterInfo获取监控URL数组
        List<String> showUrls = null;
        JSONArray monitorUrls;
        // Works like the click-URL collection, but keeps each non-empty show_url. The list stays
        // null when there is no first material item or no monitorUrl array.
        if (getFirstChapterInfo() != null && (monitorUrls = getFirstChapterInfo().monitorUrl) != null) {
            showUrls = new ArrayList<>();
            for (int i = 0; i < monitorUrls.length(); i++) {
                JSONObject obj = monitorUrls.optJSONObject(i);
                if (obj != null) {
                    String showUrl = obj.optString("show_url");
                    if (!TextUtils.isEmpty(showUrl)) {
                        showUrls.add(showUrl);
                    }
                }
            }
        }

        if (showUrls != null && showUrls.size() > 0) {
            for (String url : showUrls) {
            }
        }
    }
}
