/*
 * Exposes Java methods to the JavaScript of novel web pages. Most methods take a JSON string,
 * parse it, then read or change book records in NovelBookManager and the shelf, open or finish
 * activities, or show toasts. Results go back either as the return value or through a
 * page-supplied callback name. Work that touches views is posted to the main thread rather than
 * done on the calling thread. The instance keeps per-page state for other native code to read: the
 * current book id, a pending UbcFlow, callback names and the last visibility string. That flow is
 * opened by updateCurrentBookId and closed by releaseResources, and ubcTimeReport calls the two in
 * that order.
 */
package novel.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInterfaceProxySubject;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.util.Base64Encoder;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.builder.TextBuilder;
import novel.sdk.app.report.AdConfig;
import novel.sdk.core.base.anim.ActivityAnimator;
import app.browser.bridge.AppEnv;
import novel.sdk.core.base.host.JsBridgeHost;
import app.task.TaskHandle;
import app.ubc.UbcFlow;
import app.data.model.TaskRegistry;
import app.webview.BaseJavaScriptInterface;
import novel.sdk.core.base.webview.lifecycle.LifecycleDispatcher;
import app.webview.browser.view.ActivityController;
import app.reader.manager.ReaderManager;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelUtility;
import app.novel.ad.NovelAdManager;
import app.novel.readflow.ReadFlowManager;
import ad.data.bean.OnlineBookInfo;
import novel.util.NovelUtils;
import novel.wallet.prepay.PolymerCashier;
import novel.wallet.prepay.PrePayCancelCallback;
import novel.wallet.prepay.PrePaySuccessCallback;
import app.novel.detail.BookShelfManager;
import app.novel.detail.NovelLog;
import app.novel.detail.NovelUbcEvents;
import app.novel.detail.ReaderStats;
import app.novel.detail.ShelfBook;
import app.novel.offline.ReaderExtCache;
import novel.sdk.core.shelf.data.chapter.ChapterUtils;
import app.bookshelf.db.task.NovelBookManager;
import novel.shelf.group.ShelfGroupOwner;
import app.novel.pay.preview.PayManager;
import app.novel.freeread.DownloadTimeComparator;
import app.promo.model.PromoItem;
import novel.sdk.core.shelf.data.tab.ShelfTabCallback;
import novel.home.shelf.tabs.ShelfState;
import novel.home.shelf.tabs.NovelTabBaseFragment;
import app.theme.NightMode;
import novel.sdk.core.ui.detail.bottom.model.ButtonInfo;
import app.shelf.model.ReadingProgress;
import novel.shelf.guide.NovelHelper;
import novel.shelf.guide.ShelfAddGuide;
import novel.ad.util.ScreenUtils;
import app.toast.ToastBuilder;
import novel.sdk.core.view.util.context.ActivityContextResolver;
import novel.sdk.core.web.WebUrlBuilder;
import app.ui.fragment.BaseMenuFragment;

/**
 * One instance serves one context and web view. Both are supplied to the base class, and bridge
 * methods fetch them through getContext() and wrapWebView().
 */
public class NovelJsInterface extends BaseJavaScriptInterface implements JsBridgeHost {
    /**
     * Static, volatile fields shared by every instance. Within this class only sInitialized and
     * sLastUpdateTime are touched, and only by the static initializer that sets their defaults.
     */
    public static volatile String sSessionId;
    public static volatile String sAppVersion;
    public static volatile boolean sInitialized;
    public static volatile long sLastUpdateTime;
    /**
     * One-shot listener. pageVisibility fires it at most once and then clears it, so it has to be
     * set again for each wait.
     */
    public PageVisibilityListener mListener;
    public String mCurrentBookId;
    /**
     * Raw string from the last pageVisibility call, stored unparsed and exposed through
     * getPageVisibilityState.
     */
    public String mPageVisibilityState;
    /**
     * Name of the JavaScript function the page registered through pullToRefresh. It is only stored
     * here; other code reads it through getRefreshCallback.
     */
    public String mRefreshCallback;
    /**
     * Callback name from the latest onTabSwitch call. It is used at once to build the visibility
     * script and kept for getTabCallback.
     */
    public String mTabCallback;
    /**
     * Flow opened by updateCurrentBookId once a book id is known. releaseResources ends it and
     * nulls it so the next update can open a fresh one.
     */
    public UbcFlow mPendingRequest;
    /**
     * Created in the constructor with the same context. readInfo, openReader and openSubPage hand
     * their raw JSON to it unchanged.
     */
    public NovelInterfaceProxySubject mProxySubject;
    /**
     * Orders the merged shelf and history list in getRecentAccessRecords before paging. Page
     * boundaries and lastGid lookups depend on this order staying stable between calls.
     */
    public Comparator<OnlineBookInfo> mRecentComparator = new RecentAccessComparator(this);

    static {
        sInitialized = false;
        sLastUpdateTime = 0L;
    }

    /**
     * Has no methods of its own. pageVisibility casts the registered listener to ShelfTabCallback,
     * so any listener set through setPageVisibilityListener must be that type.
     */
    public interface PageVisibilityListener {
    }

    /**
     * Static pass-through to evaluateScript on the given instance.
     */
    public static void forwardScript(NovelJsInterface jsInterface, String jsString) {
        jsInterface.evaluateScript(jsString);
    }

    /**
     * Static pass-through to openNovelHome.
     */
    public static void launchHome(NovelJsInterface jsInterface) {
        jsInterface.openNovelHome();
    }

    /**
     * Static pass-through to showShelfGuide. The boolean becomes the fullscreen flag.
     */
    public static void showShelfGuideFor(NovelJsInterface jsInterface, boolean show) {
        jsInterface.showShelfGuide(show);
    }

    /**
     * Records that the page entered a book's detail page. An unknown book gets a new
     * OnlineBookInfo entry in NovelBookManager with the current time as its access time. A known
     * book only has its access time refreshed, which moves it up in getRecentAccessRecords.
     */
    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String param) {
        String freeFlag;
        String gid;
        getExtra();
        try {
            JSONObject extObj = new JSONObject(param);
            // Without a gid key nothing is stored and no error is logged.
            if (extObj.has("gid")) {
                gid = extObj.getString("gid");
                long groupId = NovelUtility.parseLongOrDefault(gid);
                // A null lookup means the book has no local record yet, so one is built from the
                // page data instead of just touching its time.
                if (NovelBookManager.getInstance().findBook(groupId, false) == null) {
                    String type = extObj.optString("type");
                    // name is read with getString, so a missing name throws. The catch below only
                    // logs it, and no record is added.
                    String name = extObj.getString("name");
                    String author = extObj.optString("author");
                    String image = extObj.optString("image");
                    String free = extObj.optString("free");
                    // Anything other than the exact string "0" counts as free. A missing key gives
                    // "" from optString and so becomes "1".
                    if (!TextUtils.equals(free, "0")) {
                        freeFlag = "1";
                    } else {
                        freeFlag = "0";
                    }
                    OnlineBookInfo bookInfo = new OnlineBookInfo();
                    bookInfo.groupId = groupId;
                    bookInfo.novelName = name;
                    bookInfo.author = author;
                    bookInfo.url = image;
                    bookInfo.extraInfo = freeFlag;
                    bookInfo.accessTime = System.currentTimeMillis();
                    // type "third" is stored as contentType 2 and everything else as 1.
                    // getRecentAccessRecords turns these back into "third" and "content".
                    if (type != null && type.equals("third")) {
                        bookInfo.contentType = 2;
                    } else {
                        bookInfo.contentType = 1;
                    }
                    NovelBookManager.getInstance().addBook(bookInfo);
                } else {
                    // The existing record keeps its name and other fields. Only its access time
                    // moves to now.
                    NovelBookManager.getInstance().updateAccessTime(System.currentTimeMillis(), groupId);
                }
            }
        } catch (Exception e) {
            Log.d("NovelCoreJavaScripInterface", TextBuilder.of("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    /**
     * Adds the book to the shelf when follow is "1" and removes it for any other value. The page
     * gets {"follow":…, "errno":"0"} through its callback. Returns true only when the whole path
     * ran. Any missing required key or bad JSON returns false without changing anything.
     */
    @Override
    @JavascriptInterface
    public boolean follow(String param) {
        String freeFlag;
        boolean showToast;
        String fromAction = "";
        getExtra();
        // Empty input is rejected before parsing, so no callback is sent.
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject extObj = new JSONObject(param);
            String gid = extObj.getString("gid");
            long groupId = NovelUtility.parseLongOrDefault(gid);
            // Ids that parse to zero or less are rejected before any other key is read.
            if (groupId <= 0) {
                return false;
            }
            String type = extObj.optString("type");
            String name = extObj.getString("name");
            extObj.optString("author");
            String image = extObj.optString("image");
            // newchapter, cpsrc and follow are read with getString. If any is missing, the outer
            // catch returns false.
            String newChapter = extObj.getString("newchapter");
            String source = extObj.getString("cpsrc");
            String follow = extObj.getString("follow");
            String downloadInfo = extObj.optString("downloadinfo");
            String cb = extObj.optString("callback");
            String slog = extObj.optString("slog");
            String logtype1 = extObj.optString("logType");
            // needToast defaults to 1, so the toast is shown unless the page sends another value.
            int needToast = extObj.optInt("needToast", 1);
            if (needToast == 1) {
                showToast = true;
            } else {
                showToast = false;
            }
            // slog is parsed separately so that a missing or malformed slog only leaves fromAction
            // empty instead of failing the follow.
            try {
                JSONObject json = new JSONObject(slog);
                fromAction = json.optString("fromaction");
                String region = json.optString("region");
                if (!TextUtils.isEmpty(region)) {
                    // The region is written to a shared static field only when present, so an
                    // empty region keeps the previous value.
                    AdConfig.region = region;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String free = extObj.optString("free");
                // Same free mapping as updateEnterDetailPageTime: only "0" stays "0".
                if (TextUtils.equals(free, "0")) {
                    freeFlag = "0";
                } else {
                    freeFlag = "1";
                }
                JSONObject params = new JSONObject();
                params.put("follow", follow);
                // Only the exact string "1" follows. "0", "" or any other value takes the removal
                // branch.
                if (TextUtils.equals(follow, "1")) {
                    OnlineBookInfo bookinfo = new OnlineBookInfo();
                    bookinfo.groupId = groupId;
                    bookinfo.novelName = name;
                    bookinfo.latestChapter = newChapter;
                    bookinfo.novelSrc = source;
                    bookinfo.url = image;
                    bookinfo.downloadInfo = downloadInfo;
                    // -1 is written as the download id of a freshly followed book.
                    bookinfo.downloadId = -1L;
                    bookinfo.extraInfo = freeFlag;
                    if (type != null && type.equals("third")) {
                        bookinfo.contentType = 2;
                    } else {
                        bookinfo.contentType = 1;
                    }
                    bookinfo.type = 2;
                    // The shelf is updated before the callback, so a page that re-queries status
                    // from its callback sees the new book.
                    BookShelfManager.getInstance(getContext()).addBookToShelf(bookinfo, true);
                    NovelUbcEvents.sendEventWithGid("add_novel", logtype1, fromAction, gid);
                    params.put("errno", "0");
                    // The reply is sent before any toast, so toast handling does not delay the
                    // page.
                    dispatchJson(params, cb);
                    if (showToast) {
                        // Pages reporting logType "transcode" get the shelf-added notice instead
                        // of the plain toast.
                        if ("transcode".equals(logtype1)) {
                            ShelfAddGuide.showAddedToShelfNotice(false, "novel_encode", "detail", fromAction, gid, null);
                        } else {
                            ToastBuilder.make(AppEnv.getAppContext(), "加入书架成功").show(false);
                        }
                    }
                } else {
                    // Removal marks the record, drops the gid from shelf groups, updates shelf
                    // state and deletes the catalog file, in that order. The reply follows.
                    NovelBookManager.getInstance().updateBookStatus(groupId, true, false);
                    ShelfGroupOwner.getInstance().removeGroupBooks(null, java.util.Collections.singletonList(gid));
                    NovelBookManager.getInstance().setShelfState(true, groupId);
                    NovelUtility.deleteCatalogFile(String.valueOf(groupId));
                    params.put("errno", "0");
                    dispatchJson(params, cb);
                    ToastBuilder.make(getContext(), R.string.novel_del_from_shelf).show(false);
                    NovelUbcEvents.sendEventWithGid("remove_novel", logtype1, fromAction, gid);
                }
                // Reached only after the reply was dispatched on either branch.
                return true;
            } catch (JSONException e2) {
                e2.printStackTrace();
                return false;
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
            return false;
        }
    }

    /**
     * Finishes the buy page and resizes the reader engine first. It then checks whether the bought
     * book's stored record has type 1. If so, it only toasts success. If not, it schedules the
     * add-to-shelf task chain.
     */
    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String params) {
        boolean addBookSuccessful;
        getExtra();
        // The page is finished before the JSON is read, so it closes even when params is
        // malformed.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
        }
        ReaderManager.getInstance(getContext()).resizeEngine(1, -1);
        long groupId = 0;
        try {
            JSONObject jSONObject = new JSONObject(params);
            if (jSONObject.has("gid")) {
                String gid = jSONObject.getString("gid");
                groupId = NovelUtility.parseLongOrDefault(gid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OnlineBookInfo bookInfo = new OnlineBookInfo();
        bookInfo.groupId = groupId;
        // For a positive id, bookInfo is replaced by the stored record, which may be null. The
        // task chain then receives that value instead of the bare placeholder.
        if (groupId > 0) {
            bookInfo = NovelBookManager.getInstance().getBookById(groupId);
            if (bookInfo != null) {
                int type = bookInfo.type;
                addBookSuccessful = type == 1;
            } else {
                addBookSuccessful = false;
            }
        } else {
            addBookSuccessful = false;
        }
        // Type 1 means the book is already added, so the function returns without scheduling the
        // tasks.
        if (addBookSuccessful) {
            ToastBuilder.make(AppEnv.getAppContext(), getContext().getResources().getString(R.string.novel_pay_preview_buy_successed)).show();
            return;
        }
        // Two tasks under one handle, scheduled in this order: a ReaderRegistryHolder carrying the
        // book, then a ReaderRegistry.
        new TaskHandle("add_book_to_shelf").schedule(true, new ReaderRegistryHolder(this, bookInfo)).schedule(true, new ReaderRegistry(this)).start();
    }

    /**
     * Reports the app-wide night mode flag so the page can pick its theme.
     */
    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        return NightMode.isNightMode();
    }

    /**
     * Returns up to pageSize recently accessed books, newest first by mRecentComparator, as a JSON
     * array string. lastGid acts as a cursor: listing starts after that book. Records last
     * accessed more than 30 days ago are skipped. Type 3 records are dropped from the output.
     */
    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String params) {
        int pageSize;
        String videoGid;
        getExtra();
        JSONArray jsonArray = new JSONArray();
        // With no params, or with JSON that fails to parse, listing starts at the top with a page
        // size of 20.
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jSONObject = new JSONObject(params);
                String string = jSONObject.optString("lastGid");
                // optInt gives 0 for a missing pageSize. With 0, the first recent book hits the
                // size check below and the loop exits, so the result is "[]".
                int optInt = jSONObject.optInt("pageSize");
                videoGid = string;
                pageSize = optInt;
            } catch (Exception e) {
                NovelLog.logErrorWithTag("NovelCoreJavaScripInterface", e.getMessage());
                e.printStackTrace();
                videoGid = "";
                pageSize = 20;
            }
        } else {
            videoGid = "";
            pageSize = 20;
        }
        ArrayList<OnlineBookInfo> shelfBooks = NovelBookManager.getInstance().getShelfBooks();
        ArrayList<OnlineBookInfo> historyBooks = NovelBookManager.getInstance().getHistoryBooks();
        // Shelf and history lists are concatenated, not de-duplicated, so a book held in both can
        // appear twice.
        List<OnlineBookInfo> books = new ArrayList<>(shelfBooks);
        books.addAll(historyBooks);
        Collections.sort(books, this.mRecentComparator);
        ArrayList<OnlineBookInfo> items = new ArrayList<>();
        int savedIndex = 0;
        // Non-zero only when a cursor gid was given.
        int savedVideoId = TextUtils.isEmpty(videoGid) ? 0 : 1;
        if (savedVideoId != 0) {
            int i = 0;
            while (true) {
                if (i >= books.size()) {
                    break;
                } else if (!(books.get(i) instanceof OnlineBookInfo) || !TextUtils.equals(videoGid, "" + books.get(i).groupId)) {
                    i++;
                } else {
                    // The cursor book itself is excluded. Example: if lastGid matches the book at
                    // index 4, listing starts at index 5. An unmatched lastGid leaves savedIndex
                    // at 0, so listing restarts from the top.
                    savedIndex = i + 1;
                    break;
                }
            }
        }
        // The <= lets the loop run once more when items is already full, and the inner size check
        // then breaks. The net effect is at most pageSize items.
        while (items.size() <= pageSize && savedIndex < books.size()) {
            OnlineBookInfo book = books.get(savedIndex);
            // records not accessed within the last 30 days are skipped
            boolean tooOld = System.currentTimeMillis() - book.accessTime > 2592000000L;
            if (!tooOld) {
                // Checked only for books that would be added, so old books after a full page do
                // not count against it.
                if (items.size() == pageSize) {
                    break;
                }
                items.add(books.get(savedIndex));
            }
            savedIndex++;
        }
        // Type 3 records are removed after paging, so a page can hold fewer than pageSize entries
        // even when more books exist.
        for (OnlineBookInfo book2 : items) {
            if (book2.contentType == 3) {
                continue;
            }
            JSONObject res = new JSONObject();
            try {
                res.put("gid", book2.groupId);
                res.put("bookaccesstime", book2.accessTime);
                res.put("name", book2.novelName);
                // Only contentType 1 maps to "content". Every other kept type, including 2, is
                // reported as "third".
                res.put("contentType", book2.contentType == 1 ? "content" : "third");
            } catch (Exception e2) {
                // A failed put still appends the partly filled object.
                e2.printStackTrace();
            }
            jsonArray.put(res);
        }
        return jsonArray.toString();
    }

    /**
     * Finishes the hosting activity. With any other context it does nothing.
     */
    @Override
    @JavascriptInterface
    public void closeWindow() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Handles the end of a purchase flow. Result "1" sets reader brightness to 0 and "2" sets it
     * to 1, and either way the hosting activity is then finished.
     */
    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String result) {
        getExtra();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject extObj = new JSONObject(result);
            // getString throws when result is missing. The finish below is then skipped and the
            // page stays open.
            String type = extObj.getString("result");
            // Values other than "1" and "2" leave brightness alone but still close the page.
            if (TextUtils.equals(type, "1")) {
                ReaderManager.getInstance(getContext()).setBrightness(0);
            } else if (TextUtils.equals(type, "2")) {
                ReaderManager.getInstance(getContext()).setBrightness(1);
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } catch (JSONException jSONException) {
        }
    }

    /**
     * Read status comes entirely from the proxy subject, keyed by the raw JSON string.
     */
    @Override
    @JavascriptInterface
    public String readInfo(String param) {
        getExtra();
        return this.mProxySubject.getReadStatus(param);
    }

    /**
     * Asks the reader engine to refresh after a purchase, but only while the context is still
     * valid.
     */
    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String gid) {
        getExtra();
        if (TextUtils.isEmpty(gid)) {
            return false;
        }
        if (LifecycleDispatcher.isContextValid(getContext())) {
            ReaderManager.getInstance(getContext()).sendEngineMessage("buy_success_to_refresh_reader", "");
        }
        // Both the empty and the non-empty path return false, so the return value does not show
        // whether the refresh message was sent.
        return false;
    }

    /**
     * Closes the current page and then passes the JSON object to the host's invokeCommand.
     */
    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String param) {
        getExtra();
        // The activity is finished before the command runs, so the command starts with the page
        // already closing.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
        }
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject object = new JSONObject(param);
                // Parse or invoke failures are only printed, and the page is still closed.
                AppEnv.createHost().invokeCommand(getContext(), object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the text with a fixed "detail" tag.
     */
    @Override
    @JavascriptInterface
    public void showNewUserBonus(String text) {
        NovelUtility.showNewUserBonus(text, "detail");
    }

    /**
     * Opens the bean purchase page in NovelPayActivity. The URL is the front-end host plus
     * "/beanproduct?caller=web", with a "data" parameter built from the page's source and webdata
     * values.
     */
    @Override
    @JavascriptInterface
    public void purchaseNovel(String product) {
        getExtra();
        if (TextUtils.isEmpty(product)) {
            return;
        }
        String source = "";
        String do_intercept = "";
        // If source is missing, getString throws before webdata is read, and both stay empty. The
        // page still opens with those empty values.
        try {
            JSONObject extObj = new JSONObject(product);
            source = extObj.getString("source");
            do_intercept = extObj.optString("webdata", "");
        } catch (JSONException e) {
        }
        String url = String.format("%s/beanproduct?caller=", NovelUtils.getFeHost()) + "web";
        // Only source and webdata fill slots. Every other slot is an empty string.
        String data = NovelUtility.buildPayParams("", "", source, "", do_intercept, "");
        WebUrlBuilder builder = WebUrlBuilder.getInstance();
        String reallyUrl = builder.buildUrl(url, "data", data);
        // The built URL passes through TaskRegistry.processUrl before launch.
        String finalUrl = TaskRegistry.processUrl(reallyUrl);
        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", finalUrl);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "WALLET_APP_ID");
        // NEW_TASK is needed because the context may not be an Activity, and Android rejects a
        // start from a non-Activity context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Builds a ReadingProgress for the detail page's bottom bar from btnInfo entries and posts it
     * to the main thread. Only DiscoveryNovelDetailActivity hosts are served.
     */
    @Override
    @JavascriptInterface
    public void showBottomButton(String buttonInfo) {
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return;
        }
        ReadingProgress readingProgressBean = null;
        // A null buttonInfo posts a null bean, as does any parse failure in the catch below.
        if (buttonInfo != null) {
            try {
                JSONObject jSONObject = new JSONObject(buttonInfo);
                readingProgressBean = new ReadingProgress();
                readingProgressBean.finished = jSONObject.optBoolean("isGenuine");
                readingProgressBean.id = jSONObject.optString("saveContent");
                JSONArray jSONArray = jSONObject.optJSONArray("btnInfo");
                if (jSONArray != null && jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject2 = jSONArray.optJSONObject(i);
                        if (jSONObject2 != null && !TextUtils.isEmpty(jSONObject2.optString("btn_type"))) {
                            String string = jSONObject2.optString("btn_type");
                            int btnType = -1;
                            // btn_type "1", "2" and "3" become 0, 1 and 2. Unknown types stay -1
                            // and are ignored.
                            switch (string) {
                                case "1":
                                    btnType = 0;
                                    break;
                                case "2":
                                    btnType = 1;
                                    break;
                                case "3":
                                    btnType = 2;
                                    break;
                                default:
                                    break;
                            }
                            // Type 0 fills startPoint. When several entries share a type, the last
                            // one wins.
                            if (btnType == 0) {
                                ButtonInfo buttonInfo2 = new ButtonInfo();
                                buttonInfo2.content = jSONObject2.optString("btn_content");
                                buttonInfo2.showTip = "1".equals(jSONObject2.optString("tip_content"));
                                JSONObject jSONObject3 = jSONObject2.optJSONObject("extInfo");
                                if (jSONObject3 != null) {
                                    buttonInfo2.bookName = jSONObject3.optString("bookName");
                                    buttonInfo2.author = jSONObject3.optString("author");
                                    buttonInfo2.coverImage = jSONObject3.optString("coverImage");
                                    // The shelf flag is true only when isInShelf is exactly 1.
                                    buttonInfo2.inShelf = jSONObject3.optInt("isInShelf") == 1;
                                    buttonInfo2.lastChapterName = jSONObject3.optString("lastChapterName");
                                    buttonInfo2.gid = jSONObject3.optString("gid");
                                    jSONObject3.optString("cardData");
                                    jSONObject3.optBoolean("removeToast");
                                }
                                readingProgressBean.startPoint = buttonInfo2;
                            } else if (btnType == 1) {
                                if (!TextUtils.isEmpty(jSONObject2.optString("btn_content"))) {
                                    ButtonInfo buttonInfo3 = new ButtonInfo();
                                    buttonInfo3.clickType = jSONObject2.optString("clicktype");
                                    buttonInfo3.content = jSONObject2.optString("btn_content");
                                    buttonInfo3.ruleDoc = jSONObject2.optString("rule_doc");
                                    readingProgressBean.endPoint = buttonInfo3;
                                }
                            } else if (btnType == 2) {
                                ButtonInfo buttonInfo4 = new ButtonInfo();
                                buttonInfo4.content = jSONObject2.optString("btn_content");
                                buttonInfo4.showTip = "1".equals(jSONObject2.optString("tip_content"));
                                buttonInfo4.scheme = jSONObject2.optString("scheme");
                                JSONObject jSONObject4 = jSONObject2.optJSONObject("extInfo");
                                if (jSONObject4 != null) {
                                    buttonInfo4.bookName = jSONObject4.optString("bookName");
                                    buttonInfo4.author = jSONObject4.optString("author");
                                    buttonInfo4.coverImage = jSONObject4.optString("coverImage");
                                    buttonInfo4.lastChapterName = jSONObject4.optString("lastChapterName");
                                    buttonInfo4.gid = jSONObject4.optString("gid");
                                    jSONObject4.optString("cardData");
                                    jSONObject4.optBoolean("removeToast");
                                    buttonInfo4.cid = jSONObject4.optString("cid");
                                    buttonInfo4.isLastChapter = jSONObject4.optInt("isLastChapter") == 1;
                                    buttonInfo4.chapter = jSONObject4.optString("chapter");
                                    buttonInfo4.free = jSONObject4.optInt("free");
                                    buttonInfo4.from = jSONObject4.optString("from");
                                    buttonInfo4.query = jSONObject4.optString("query");
                                    buttonInfo4.slog = jSONObject4.optString("slog");
                                    buttonInfo4.updateTime = jSONObject4.optString("updateTime");
                                    // A bad slog only loses fromAction and keeps the rest of the
                                    // jump button.
                                    try {
                                        if (!TextUtils.isEmpty(buttonInfo4.slog)) {
                                            JSONObject slog = new JSONObject(buttonInfo4.slog);
                                            String fromaction = slog.optString("fromaction");
                                            readingProgressBean.fromAction = fromaction;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                readingProgressBean.jumpPoint = buttonInfo4;
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                // Any other exception discards everything parsed so far. The bar then gets null
                // instead of a partly built bean.
                e2.printStackTrace();
                readingProgressBean = null;
            }
        }
        // View work happens in the runnable on the main thread, not on the calling thread.
        BottomButtonRunnable mainRunnable = new BottomButtonRunnable(this, readingProgressBean);
        NovelHelper.postToMainThread(mainRunnable);
    }

    /**
     * Returns the first shelf book that passes the filters, after sorting by
     * DownloadTimeComparator, as {gid, coverImgUrl, bookName, progress, hasUpdate}. Returns ""
     * when none qualifies or the JSON build fails.
     */
    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String s) {
        app.novel.freeread.BookShelfManager instance = app.novel.freeread.BookShelfManager.getInstance();
        // refreshData reloads the shelf for this context before filtering.
        List<ShelfBook> allBooks = instance.refreshData(getContext());
        List<ShelfBook> shelfBooks = new ArrayList<>();
        if (allBooks != null && allBooks.size() > 0) {
            for (ShelfBook book : allBooks) {
                long gid = book.gid;
                // Books of type 4 or 5 are skipped. So are gids outside 4294967295 to 10000000000
                // inclusive.
                if (book.type != 4 && book.type != 5 && gid >= 4294967295L && gid <= 10000000000L) {
                    // Pinned books and books with negative percent are also left out.
                    if (!app.novel.freeread.BookShelfManager.getInstance().isSetTop(gid) && book.percent >= 0.0f) {
                        shelfBooks.add(book);
                    }
                }
            }
        }
        // After sorting, element 0 is the chosen book.
        Collections.sort(shelfBooks, new DownloadTimeComparator(instance));
        ShelfBook readBook = null;
        if (shelfBooks.size() > 0) {
            readBook = shelfBooks.get(0);
        }
        if (readBook == null) {
            return "";
        }
        try {
            JSONObject object = new JSONObject();
            object.put("gid", readBook.gid);
            object.put("coverImgUrl", readBook.coverUrl);
            object.put("bookName", readBook.bookName);
            object.put("progress", readBook.percent);
            object.put("hasUpdate", readBook.hasUpdate);
            return object.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Stores the raw visibility string. If a listener is waiting, it asks that listener's owner to
     * show the current book's page, then drops the listener.
     */
    @Override
    @JavascriptInterface
    public void pageVisibility(String param) {
        getExtra();
        this.mPageVisibilityState = param;
        PageVisibilityListener pageVisibilityListener = this.mListener;
        if (pageVisibilityListener != null) {
            // The cast is a precondition: any other listener type throws ClassCastException here.
            ShelfTabCallback callback = (ShelfTabCallback) pageVisibilityListener;
            String gid = callback.owner.shelf.getCurrentBookId();
            // With no current book id nothing is shown, but the listener is still cleared below.
            if (!TextUtils.isEmpty(gid)) {
                callback.owner.showPage(gid, "show");
            }
            this.mListener = null;
        }
    }

    /**
     * Runs a host command string from the page. Methods 1 and 2 need the plugin checked by
     * AdConfig. When it is missing, a tip toast is shown and false is returned.
     */
    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String params) {
        getExtra();
        int method;
        if (TextUtils.isEmpty(params)) {
            return false;
        }
        try {
            JSONObject jSONObject = new JSONObject(params);
            method = jSONObject.optInt("method", 0);
            // Method 0, the default, and other values skip the plugin check.
            if ((method == 1 || method == 2) && !AdConfig.isPluginInstalled(getContext())) {
                ToastBuilder.make(getContext().getApplicationContext(), R.string.novel_tieba_plugin_version_tip).setDuration(3).show(false);
                return false;
            }
            String command = jSONObject.optString("command");
            if (TextUtils.isEmpty(command)) {
                return false;
            }
            Context context = getContext();
            // The return value is whatever the host reports for the command.
            return AppEnv.createHost().invokeCommand(context, command);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the reader through the proxy and returns its result. Unless the request came from
     * "novel_detail", OpenReaderDelayRunnable is posted to run 2000 ms later.
     */
    @Override
    @JavascriptInterface
    public boolean openReader(String js) {
        getExtra();
        // The reader is opened before parsing, so bad JSON only skips the delayed task and does
        // not change the returned result.
        boolean result = this.mProxySubject.openNovel(js);
        try {
            JSONObject jsonObject = new JSONObject(js);
            jsonObject.optString("callback");
            String objSource = jsonObject.optString("from");
            if (!"novel_detail".equals(objSource)) {
                // The no-arg Handler binds to the calling thread's Looper.
                Handler handler = new Handler();
                Runnable mRunnable5 = new OpenReaderDelayRunnable(this);
                handler.postDelayed(mRunnable5, 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stores the page's pull-to-refresh callback name for later use through getRefreshCallback.
     */
    @Override
    @JavascriptInterface
    public void pullToRefresh(String js) {
        getExtra();
        try {
            JSONObject jsonObject = new JSONObject(js);
            // Without a callback key the previously stored name is kept.
            if (jsonObject.has("callback")) {
                this.mRefreshCallback = jsonObject.optString("callback");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one shelf book has contentType 1. An empty shelf returns false at once.
     */
    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        int size;
        ArrayList<OnlineBookInfo> shelfBooks = NovelBookManager.getInstance().getShelfBooks();
        if (shelfBooks.size() == 0) {
            return false;
        }
        ArrayList<OnlineBookInfo> onlinebooks = new ArrayList<>();
        Iterator<OnlineBookInfo> it = shelfBooks.iterator();
        // Collects every type 1 book and then tests the count. The loop does not stop at the first
        // match.
        while (true) {
            if (it.hasNext()) {
                OnlineBookInfo onlineBookInfo = it.next();
                if (onlineBookInfo.contentType == 1) {
                    onlinebooks.add(onlineBookInfo);
                }
            } else {
                size = onlinebooks.size();
                break;
            }
        }
        return size != 0;
    }

    /**
     * Updates the detail activity's existing bottom-button bean in place and reposts it. Keys that
     * are absent keep their old values. Nothing happens when the activity has no bean yet.
     */
    @Override
    @JavascriptInterface
    public void refreshBottomButton(String s) {
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return;
        }
        DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity) getContext();
        ReadingProgress readingProgressBean = activity.getBottomButtons();
        if (readingProgressBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jSONObject = new JSONObject(s);
                // Each top-level key is applied only if present, so the page can send a partial
                // update.
                if (jSONObject.has("isGenuine")) {
                    readingProgressBean.finished = jSONObject.optBoolean("isGenuine");
                }
                if (jSONObject.has("saveContent")) {
                    readingProgressBean.id = jSONObject.optString("saveContent");
                }
                if (jSONObject.has("btnInfo")) {
                    JSONArray jSONArray = jSONObject.optJSONArray("btnInfo");
                    if (jSONArray != null && jSONArray.length() > 0) {
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject2 = jSONArray.optJSONObject(i);
                            if (jSONObject2 != null && !TextUtils.isEmpty(jSONObject2.optString("btn_type"))) {
                                // Each entry with a non-empty btn_type is applied by
                                // AdConfig.applyButtonInfo to the same bean.
                                AdConfig.applyButtonInfo(jSONObject2.optString("btn_type"), readingProgressBean, jSONObject2);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure partway leaves earlier entries applied, and the bean is still
                // reposted.
                e.printStackTrace();
            }
        }
        RefreshBottomButtonRunnable mainRunnable = new RefreshBottomButtonRunnable(this, readingProgressBean);
        NovelHelper.postToMainThread(mainRunnable);
    }

    /**
     * Expects param to be a JSON string whose gids value is itself a JSON array string, e.g.
     * {"param":"{\"gids\":\"[\\\"11\\\",\\\"12\\\"]\"}"}. Returns
     * {"errno":"0","follows":["1","0"]} with one flag per gid, in input order.
     */
    @Override
    @JavascriptInterface
    public String getFollowStatusList(String json) {
        getExtra();
        JSONObject resJson = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            JSONObject extObj = new JSONObject(json);
            String paramObj = extObj.optString("param");
            String paramJson = new JSONObject(paramObj).optString("gids");
            // errno stays "1" unless the whole gid list is processed. Empty gids or any failure
            // return {"errno":"1"} without follows.
            resJson.put("errno", "1");
            if (!TextUtils.isEmpty(paramJson)) {
                JSONArray param = new JSONArray(paramJson);
                for (int i = 0; i < param.length(); i++) {
                    String gid = param.getString(i);
                    OnlineBookInfo bookInfo = NovelBookManager.getInstance().getBookById(NovelUtility.parseLongOrDefault(gid));
                    // Stored types 1 and 0 both count as followed. A missing record or any other
                    // type gives "0".
                    if (bookInfo != null && (bookInfo.type == 1 || bookInfo.type == 0)) {
                        array.put("1");
                    } else {
                        array.put("0");
                    }
                }
                resJson.put("errno", "0");
                resJson.put("follows", array);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return resJson.toString();
    }

    /**
     * Sub-page opening is delegated wholly to the proxy subject.
     */
    @Override
    @JavascriptInterface
    public boolean openSubPage(String page) {
        getExtra();
        return this.mProxySubject.openNovelPage(page);
    }

    /**
     * Saves the tab callback and, if the web view is attached, visible and horizontally on screen,
     * calls it with {"visible":true}.
     */
    @Override
    @JavascriptInterface
    public void onTabSwitch(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            // The callback is stored even when the visibility check fails, so getTabCallback still
            // reports it.
            this.mTabCallback = jSONObject.optString("callback");
            if (wrapWebView() != null && wrapWebView().webView.getParent() != null && wrapWebView().webView.getVisibility() == View.VISIBLE) {
                int[] locations = new int[2];
                wrapWebView().webView.getLocationInWindow(locations);
                int location = locations[0];
                AppEnv.getAppContext();
                // Example: with a 1080 px wide screen, a web view at x = 1080 (one page to the
                // right) fails the check, while x = -500 passes.
                int screen = ScreenUtils.getScreenWidth();
                // only notify when the web view lies within the visible screen width
                if (location > (-screen) && location < screen) {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("visible", true);
                    // Produces a URL like "javascript:cb({"visible":true})", which is run through
                    // loadUrl.
                    final String script = "javascript:" + this.mTabCallback + "(" + dataJson.toString() + ")";
                    final ActivityController controller = wrapWebView();
                    // loadUrl is posted to the web view so it runs on the view's thread rather
                    // than the calling thread.
                    controller.webView.post(new Runnable() {
                        @Override
                        public void run() {
                            controller.webView.loadUrl(script);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-fullscreen shelf guide, which showShelfGuide shows only over the detail activity.
     */
    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        showShelfGuide(false);
    }

    /**
     * Shows a toast whose style depends on type. A missing type means "normal" and a missing
     * message means an empty string.
     */
    @Override
    @JavascriptInterface
    public void toastWithTypes(String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jSONObject = new JSONObject(message);
                String types = jSONObject.has("type") ? jSONObject.getString("type") : "normal";
                String mes = jSONObject.has("message") ? jSONObject.getString("message") : "";
                // Types other than "normal" and "highlight" show nothing.
                if (types.equals("normal")) {
                    ToastBuilder.make(getContext(), mes).show(false);
                } else if (types.equals("highlight")) {
                    ToastBuilder.make(getContext(), mes).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the chapter catalog over the detail activity for the given book. Returns true once the
     * catalog runnable is queued. Returns false for empty input, another host, a non-positive id
     * or a missing required key.
     */
    @Override
    @JavascriptInterface
    public boolean openCatalog(String json) {
        String free;
        String gid;
        getExtra();
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        if (!(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return false;
        }
        try {
            JSONObject extObj = new JSONObject(json);
            gid = extObj.getString("gid");
            long groupId = NovelUtility.parseLongOrDefault(gid);
            if (groupId <= 0) {
                return false;
            }
            // Time-free is on only when time_free is exactly 1.
            boolean timeFree = extObj.optInt("time_free", 0) == 1;
            // cpsrc, name, author, image and newchapter are all required. A missing one returns
            // false.
            String source = extObj.getString("cpsrc");
            String name = extObj.getString("name");
            String author = extObj.getString("author");
            String image = extObj.getString("image");
            String chapter = extObj.getString("newchapter");
            String free2 = extObj.optString("free");
            // Same free mapping as elsewhere: only "0" stays "0".
            if (!TextUtils.equals(free2, "0")) {
                free = "1";
            } else {
                free = "0";
            }
            String slog = extObj.optString("slog");
            long updateTime = 0;
            String readPosition = null;
            // A book with no stored record is given type 2 with no read position and update time
            // 0. A stored record supplies all three.
            int type = 2;
            OnlineBookInfo book = NovelBookManager.getInstance().getBookById(groupId);
            if (book != null) {
                type = book.type;
                readPosition = book.readPosition;
                updateTime = book.updateTime;
            }
            NovelBookInfo chapterbook = new NovelBookInfo(gid, name, type, free, readPosition, null, source, null, null, author, image, chapter, updateTime);
            chapterbook.slog = slog;
            DiscoveryNovelDetailActivity mainActivity = (DiscoveryNovelDetailActivity) getContext();
            // The catalog runs on the UI thread of the detail activity.
            mainActivity.runOnUiThread(new ChapterCatalog(this, mainActivity, chapterbook, timeFree));
            return true;
        } catch (JSONException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Resets access times to 0 for the listed gids, which pushes them past the 30-day cutoff in
     * getRecentAccessRecords. An entry with gid "all" resets every shelf and history book.
     */
    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String recordsStr) {
        getExtra();
        try {
            JSONArray recordsJo = new JSONArray(recordsStr);
            for (int i = 0; i < recordsJo.length(); i++) {
                // A malformed entry throws and stops the loop. Entries before it remain reset.
                String gid = recordsJo.getJSONObject(i).getString("gid");
                // "all" ends processing at once, so entries after it are ignored.
                if (TextUtils.equals(gid, "all")) {
                    ArrayList<OnlineBookInfo> shelfBooks = NovelBookManager.getInstance().getShelfBooks();
                    ArrayList<OnlineBookInfo> historyBooks = NovelBookManager.getInstance().getHistoryBooks();
                    // The set merges both lists, so a book kept in both is reset only once if its
                    // equals says the two are the same.
                    Set<OnlineBookInfo> removes = new HashSet<>(shelfBooks);
                    removes.addAll(historyBooks);
                    for (OnlineBookInfo bookInfo : removes) {
                        NovelBookManager.getInstance().updateAccessTime(0L, bookInfo.groupId);
                    }
                    return;
                }
                NovelBookManager.getInstance().updateAccessTime(0L, NovelUtility.parseLongOrDefault(gid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks in default preferences that a buy-more callback is due, finishes the page, then
     * resumes the flow named by caller: "native" in any case resumes PayManager, and
     * "recharge_8_yuan_book_bean" resumes NovelAdManager.
     */
    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String result) {
        getExtra();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String flag = "";
        try {
            JSONObject jsonResult = new JSONObject(result);
            jsonResult.optString("from");
            jsonResult.optString("result");
            // Only caller is used. from and result are read but do not affect anything.
            flag = jsonResult.optString("caller");
        } catch (JSONException jSONException) {
        }
        Context context = getContext();
        // The flag is written even when parsing failed, before the page closes.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("key_buy_more_callback", true);
        edit.apply();
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.finish();
        }
        if (!TextUtils.isEmpty(flag)) {
            // Matching is case-insensitive here but exact for the second value. An empty or
            // unknown caller resumes nothing.
            if (flag.equalsIgnoreCase("native")) {
                Context context2 = getContext();
                PayManager.getInstance().resumePay(context2);
            } else if (flag.equals("recharge_8_yuan_book_bean")) {
                NovelAdManager.instance.resumePending();
            }
        }
    }

    /**
     * Stores the page's callback name in default preferences under key_buy_more_callback_name,
     * then opens the given URL in NovelPayActivity.
     */
    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String result) {
        getExtra();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String url = "";
        String callback = "";
        try {
            JSONObject jsonResult = new JSONObject(result);
            url = jsonResult.optString("url");
            callback = jsonResult.optString("callback");
        } catch (JSONException e) {
        }
        Context context = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("key_buy_more_callback_name", callback);
        edit.apply();
        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "WALLET_APP_ID");
        // NEW_TASK for the same reason as in purchaseNovel: the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Reports page-load timing using the current time together with the page's source and slog.
     */
    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String source = jsonObject.optString("source");
            String slog = jsonObject.optString("slog");
            ReaderStats.reportPageDuration(System.currentTimeMillis(), source, slog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the account status tag for the book's stored source tag. "0" is the result for empty
     * input, non-positive ids, unknown books, books without a source tag, an empty status and
     * parse errors.
     */
    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String param) {
        String tag;
        getExtra();
        if (TextUtils.isEmpty(param)) {
            return "0";
        }
        try {
            JSONObject params = new JSONObject(param);
            long bookGid = NovelUtility.parseLongOrDefault(params.getString("gid"));
            if (bookGid <= 0) {
                return "0";
            }
            OnlineBookInfo bookinfo = NovelBookManager.getInstance().getBookById(bookGid);
            if (bookinfo != null && !TextUtils.isEmpty(bookinfo.sourceTag)) {
                tag = NovelUtility.getAccountStatus(getContext(), bookinfo.sourceTag);
                if (TextUtils.isEmpty(tag)) {
                    return "0";
                }
                return tag;
            }
        } catch (JSONException jSONException) {
        }
        return "0";
    }

    /**
     * Builds a PromoItem from the page JSON and shares it from the activity that owns the web
     * view.
     */
    @Override
    @JavascriptInterface
    public void callNativeShare(String param) {
        getExtra();
        if (!TextUtils.isEmpty(param) && LifecycleDispatcher.isContextValid(getContext())) {
            try {
                JSONObject obj = new JSONObject(param);
                PromoItem item = PromoItem.fromJson(obj);
                Context context = null;
                ActivityController controller = wrapWebView();
                if (controller != null) {
                    // The activity comes from the web view's own context, not from getContext().
                    context = ActivityContextResolver.resolveContext(controller.webView);
                }
                // When no Activity can be resolved, nothing is shared and nothing is reported
                // back.
                if (context instanceof Activity) {
                    NovelAdUtils.shareContent((Activity) context, item);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Enables or disables tab swiping. On NovelHomeActivity the activity is told directly;
     * otherwise the shared ShelfState flag is set.
     */
    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String param) {
        try {
            JSONObject json = new JSONObject(param);
            // optBoolean gives false for a missing key, so an empty object turns swiping off.
            boolean scroll = json.optBoolean("needscroll");
            if (getContext() != null && (getContext() instanceof NovelHomeActivity)) {
                NovelHomeActivity activity = (NovelHomeActivity) getContext();
                activity.setTabSwipeEnabled(scroll);
            } else {
                ShelfState.getInstance().setScrollEnabled(scroll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the result to the first NovelCommonWebTab in the shelf fragments that is still
     * refreshing. Other refreshing tabs are not notified.
     */
    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String result) {
        ShelfState shelfState = ShelfState.getInstance();
        if (shelfState.fragments != null && shelfState.fragments.size() > 0) {
            for (BaseMenuFragment fragment : shelfState.fragments) {
                if (fragment instanceof NovelTabBaseFragment) {
                    NovelTab tab = ((NovelTabBaseFragment) fragment).tab;
                    if (tab instanceof NovelCommonWebTab) {
                        NovelCommonWebTab webTab = (NovelCommonWebTab) tab;
                        if (webTab.isRefreshing()) {
                            webTab.onRefreshFinished(result);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a purchase through PolymerCashier. The success callback wraps the page callback name,
     * and the success and cancel wrappers share one failure handler.
     */
    @Override
    @JavascriptInterface
    public void novelSubIAP(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String mFrom = jsonObject.optString("from");
            // goods_id is optional and defaults to 0.
            int gid = jsonObject.optInt("goods_id");
            String mExt = jsonObject.optString("ext");
            String mCallback = jsonObject.optString("callback");
            String productId = jsonObject.optString("product_id");
            String description = jsonObject.optString("desc");
            // A missing price gives "", so Float.valueOf throws NumberFormatException. The catch
            // logs it and no purchase starts.
            Float money = Float.valueOf(jsonObject.optString("price"));
            String appCode = jsonObject.optString("app_code");
            PayResultCallback resultCallback = new PayResultCallback(this, mCallback);
            PayFailureCallback failureCallback = new PayFailureCallback(this);
            String msg = "prePay: productId:$productId,desc:$desc,money:$money,appCode:$appCode";
            NovelLog.logDebugWithTag("NovelWalletManagerWrapper", msg);
            PolymerCashier.purchase(productId, description, money, appCode, mFrom, gid, mExt, new PrePaySuccessCallback(failureCallback, appCode, resultCallback), new PrePayCancelCallback(failureCallback));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    /**
     * Records a coupon received at a given read time, but only for the user whose encoded uid
     * matches ReadFlowManager's session key.
     */
    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            // Missing received_read_time or uid throws and nothing is recorded.
            int time = jsonObject.getInt("received_read_time");
            String encodeUid = new String(Base64Encoder.a(jsonObject.getString("uid").getBytes()));
            ReadFlowManager flowManager = ReadFlowManager.getInstance();
            if (TextUtils.equals(encodeUid, flowManager.sessionKey)) {
                Map<Integer, Integer> receivedTimes = flowManager.countMap;
                if (receivedTimes != null) {
                    // The time is marked as received in the shared map when that map exists.
                    receivedTimes.put(time, 1);
                }
                // maxReadCount only grows. A smaller time leaves it unchanged.
                if (time > flowManager.maxReadCount) {
                    flowManager.maxReadCount = time;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the page's extra data under a book id. Any pending flow must end before the id
     * changes.
     */
    @Override
    @JavascriptInterface
    public void ubcTimeReport(String param) {
        getExtra();
        // Ending first means the old flow is stamped with the old book id before
        // updateCurrentBookId can switch ids and open a new flow.
        releaseResources();
        updateCurrentBookId(param);
        ReaderExtCache.getInstance().cacheExt(param);
    }

    /**
     * The proxy subject gets the same context passed to the base class.
     */
    public NovelJsInterface(Context context, ActivityController webView) {
        super(context, webView);
        this.mProxySubject = new NovelInterfaceProxySubject(context);
    }

    public void attachWebView(ActivityController activityController) {
        bindWebView(activityController);
    }

    /**
     * After this, getContext() returns null, and bridge methods that use it without a null check
     * would throw.
     */
    public void clearContext() {
        setContext(null);
    }

    public ActivityController getContainer() {
        return wrapWebView();
    }

    public String getCurrentBookId() {
        return this.mCurrentBookId;
    }

    public String getPageVisibilityState() {
        return this.mPageVisibilityState;
    }

    public String getRefreshCallback() {
        return this.mRefreshCallback;
    }

    public String getTabCallback() {
        return this.mTabCallback;
    }

    /**
     * Set by the owner before the page reports visibility. pageVisibility uses it once and clears
     * it.
     */
    public void setPageVisibilityListener(PageVisibilityListener listener) {
        this.mListener = listener;
    }

    /**
     * Opens the novel home, reusing an existing instance via CLEAR_TOP, on the
     * DiscoveryNovelHomeFragment with fixed from-params, using slide-in-from-right transitions.
     */
    public final void openNovelHome() {
        Intent intent = new Intent(getContext(), NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_novel_from_params", "0_0");
        getContext().startActivity(intent);
        // Enter and exit animations are supplied for both the forward and the return transition.
        ActivityAnimator.overrideTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Posts a book-id update to the main thread through UpdateCurrentBookIdRunnable instead of
     * running it on the caller's thread.
     */
    public void postOnMainThread(String id) {
        UpdateCurrentBookIdRunnable mainRunnable = new UpdateCurrentBookIdRunnable(this, id);
        NovelHelper.postToMainThread(mainRunnable);
    }

    /**
     * Synchronized so that two callers cannot both end the same flow. Nulling it afterwards lets
     * updateCurrentBookId open a new one.
     */
    public synchronized void releaseResources() {
        if (this.mPendingRequest != null) {
            // The flow carries the book id that was current when it ends.
            this.mPendingRequest.setValue(this.mCurrentBookId);
            this.mPendingRequest.end();
            this.mPendingRequest = null;
        }
        // The ext cache is released on every call, even when no flow was pending.
        ReaderExtCache.getInstance().release();
    }

    /**
     * Shows the shelf-position guide once per install. It needs either fullscreen or a detail
     * activity on top, and is skipped when ChapterUtils says so.
     */
    public final void showShelfGuide(boolean fullscreen) {
        if (ChapterUtils.shouldSkipGuide()) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        Activity activity = NovelHelper.getCurrentActivity();
        if (fullscreen || (activity instanceof DiscoveryNovelDetailActivity)) {
            // The preference flag makes the guide a one-time event. Once set, later calls do
            // nothing.
            boolean guideShown = sharedPreferences.getBoolean("shelf_position_guide", false);
            if (!guideShown) {
                Intent intent = new Intent(getContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "shelf_position_guide");
                intent.putExtra("is_fullscreen", fullscreen);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                // The flag is saved after the start request, so it is set even if the guide is
                // later dismissed at once.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("shelf_position_guide", true);
                editor.apply();
            }
        }
    }

    /**
     * Updates the session in the ext cache and adopts value as the current book id when it is a
     * real id. Opens a flow and sends the start-show event if an id is known and no flow is
     * pending.
     */
    public void updateCurrentBookId(String value) {
        ReaderExtCache.getInstance().updateSession(value);
        // Empty values and the literal "null" are ignored, so the previous id stays. Repeated
        // values are also left as they are.
        if (!TextUtils.isEmpty(value) && !TextUtils.equals("null", value) && !TextUtils.equals(this.mCurrentBookId, value)) {
            this.mCurrentBookId = value;
        }
        // Before any valid id arrives, no flow is opened.
        if (this.mCurrentBookId == null) {
            return;
        }
        // A pending flow is reused. Only releaseResources clears it and allows a new one with a
        // fresh start event.
        if (this.mPendingRequest == null) {
            this.mPendingRequest = NovelHelper.getCacheStore().getCacheWithType("95");
            NovelUbcEvents.sendH5StartShow();
        }
    }
}
