/*
 * Builds the detail screen in code. A catalog button sits above a frame that stacks the web page
 * (BrowserView) under a hidden catalog panel (NovelPagerTabHost). The panel's one pager page holds
 * the sort controls, a tip line and the chapter list. handleIntent loads the page and takes the
 * book's gid from the post body. Opening the panel while the catalog is not loaded calls
 * onRefreshClick, which asks DataServiceCallbackImpl.preloadChapter for the catalog with a
 * DetailDataCallback. catalogHandler then moves catalogItems into the ChapterAdapter on the main
 * thread. The static accessors give this state to the helper listeners, each built with this
 * activity.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import ad.data.bean.CatalogItem;
import app.browser.bridge.AppEnv;
import novel.jsbridge.NovelJsInterface;
import app.novel.detail.ChapterSelectClickListener;
import app.novel.detail.CloseAnimationListener;
import app.novel.detail.DetailDataCallback;
import app.novel.detail.DetailPagerAdapter;
import app.novel.detail.DetailRefreshClickListener;
import app.novel.detail.DetailWebBridge;
import app.novel.detail.ListSelectRunnable;
import app.novel.detail.OpenAnimationListener;
import app.novel.detail.PanelAnimateClickListener;
import app.novel.detail.SortToggleClickListener;
import app.novel.reader.NovelManager;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookChapters;
import app.reader.manager.BookInfo;

/**
 * The book detail page: the novel front end's detail page (key_request_url, posted with
 * key_request_postdata) in a web view, with a catalog panel that lists the book's chapters and
 * opens the reader at the chosen one.
 */
public class DiscoveryNovelDetailActivity extends Activity {
    /**
     * Copied once from AppEnv.isDebug when the class loads.
     */
    public static final boolean DEBUG = AppEnv.isDebug;
    /** Where the reader was opened from, for pay statistics. */
    public static String source;
    /** Told when the detail page shows again after a dismissed dialog. */
    public static ShowListener showListener;

    public interface ShowListener {
        void onShow();
    }

    /** The page's web view and the container that holds it. */
    public static class BrowserView extends FrameLayout {
        public final WebContainer container;

        public BrowserView(Context context) {
            super(context);
            container = new WebContainer(context);
            addView(container);
        }

        public WebContainer getWebContainer() {
            return container;
        }

        /**
         * Runs the script on the page with no result callback, so any return value is dropped.
         */
        public void evaluateScript(String js) {
            container.evaluateJavascript(js, null);
        }
    }

    /**
     * Wraps a platform WebView with JavaScript switched on, which evaluateJavascript and the
     * bridges added in handleIntent need.
     */
    public static class WebContainer extends FrameLayout {
        public final WebView webView;

        public WebContainer(Context context) {
            super(context);
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            addView(webView);
        }

        public void evaluateJavascript(String js, ValueCallback<String> callback) {
            webView.evaluateJavascript(js, callback);
        }
    }

    /** Chapter titles of the catalog, in book order or reversed. */
    public static class ChapterAdapter extends BaseAdapter {
        public final DiscoveryNovelDetailActivity context;
        /**
         * catalogHandler replaces this list with the activity's catalogItems, so the adapter and
         * the activity share one list object.
         */
        public List<CatalogItem> items = new ArrayList<>();
        /**
         * When true, rows count from the end: with 10 items, position 0 shows index 9 and position
         * 9 shows index 0.
         */
        public boolean inverted;

        public ChapterAdapter(DiscoveryNovelDetailActivity context) {
            this.context = context;
        }

        public void setInverted(boolean inverted) {
            this.inverted = inverted;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Uses the same mapping as getView, so getItem returns the chapter drawn on that row.
            return items.get(inverted ? items.size() - 1 - position : position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the row position, which differs from the catalog index while the list is
            // inverted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView; any other convertView is replaced.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int index = inverted ? items.size() - 1 - position : position;
            view.setText(items.get(index).getTitle());
            // The view carries its catalog index, not its row, under this tag, whatever the order.
            // Every bind sets a new ChapterSelectClickListener.
            view.setTag(R.id.novel_tag_catalogue_chapter_number, index);
            view.setOnClickListener(new ChapterSelectClickListener(context));
            return view;
        }
    }

    /**
     * Parsed from the post body in handleIntent; 0 when none can be read.
     */
    public long gid;
    /**
     * Rebuilt on each handleIntent with bookId set to the gid as text, for example "0" when
     * parsing failed.
     */
    public BookInfo bookInfo;
    public BrowserView browserView;
    public NovelPagerTabHost panelView;
    /**
     * Pages for the catalog pager; onCreate adds the chapter page as the only entry.
     */
    public final List<View> pagerViews = new ArrayList<>();
    public ListView chapterListView;
    public ChapterAdapter chapterAdapter;
    public TextView sortTextView;
    public ImageView sortIconView;
    public TextView tipView;
    public BookChapters catalog;
    /**
     * Never null: it starts empty, and setCatalogItems turns null into an empty list.
     * onPanelAnimationEnd relies on this when it calls isEmpty.
     */
    public List<CatalogItem> catalogItems = new ArrayList<>();
    /**
     * Stays false until setCatalogLoaded changes it. While it is false, every opening of the panel
     * reloads the catalog.
     */
    public boolean catalogLoaded;
    /** The bottom buttons (start reading, add to shelf...) the page last sent through the JS bridge. */
    public app.shelf.model.ReadingProgress bottomButtons;

    public app.shelf.model.ReadingProgress getBottomButtons() {
        return bottomButtons;
    }

    /** Keeps the page's bottom buttons; the bridge reads them back when the page refreshes them. */
    public void showBottomButtons(app.shelf.model.ReadingProgress buttons) {
        bottomButtons = buttons;
    }
    /**
     * Set when the catalog button opens the panel; onChapterSelected clears it and setPanelShowing
     * sets it either way.
     */
    public boolean panelShowing;
    /**
     * The activity's own order flag, read and written through isInverted and setInverted. The
     * adapter keeps a separate flag of the same name.
     */
    public boolean inverted;
    public Animation panelOpenAnimation;
    public Animation panelCloseAnimation;
    public Animation tipAnimation;

    /** 0: catalog ready; 2: catalog failed. */
    public final Handler catalogHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The adapter gets the same list object, not a copy, and the tip line is hidden.
            if (msg.what == 0) {
                chapterAdapter.items = catalogItems;
                chapterAdapter.notifyDataSetChanged();
                tipView.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                // On failure the tip line shows the network error and stays on screen with the
                // DetailRefreshClickListener set in onCreate.
                tipView.setText(R.string.novel_common_net_error);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    };

    /** 3: the saved bookmark was loaded; the list scrolls to its chapter. */
    public final Handler bookmarkHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Toggles the catalog panel. Its click handler is set further down, after the animations
        // exist.
        TextView catalogButton = new TextView(this);
        catalogButton.setText(R.string.novel_b_detail_catalog);
        root.addView(catalogButton);
        FrameLayout content = new FrameLayout(this);
        browserView = new BrowserView(this);
        content.addView(browserView);
        panelView = new NovelPagerTabHost(this);
        // The panel starts hidden. It is added to the frame after the web page, so it draws on
        // top.
        panelView.setVisibility(View.GONE);
        content.addView(panelView);
        // Height 0 with weight 1 lets the content frame fill the space under the catalog button.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        LinearLayout chapterPage = new LinearLayout(this);
        chapterPage.setOrientation(LinearLayout.VERTICAL);
        sortTextView = new TextView(this);
        // The sort text starts with the inverse label while the adapter starts in book order.
        sortTextView.setText(getInverseSortLabel(this));
        sortIconView = new ImageView(this);
        sortIconView.setImageResource(R.drawable.novel_chapter_sort_n);
        // One listener serves both the text and the icon, so a tap on either goes to
        // SortToggleClickListener.
        View.OnClickListener sort = new SortToggleClickListener(this);
        sortTextView.setOnClickListener(sort);
        sortIconView.setOnClickListener(sort);
        chapterPage.addView(sortTextView);
        chapterPage.addView(sortIconView);
        tipView = new TextView(this);
        // A tap on the loading or error text goes to DetailRefreshClickListener.
        tipView.setOnClickListener(new DetailRefreshClickListener(this));
        chapterPage.addView(tipView);
        chapterListView = new ListView(this);
        chapterAdapter = new ChapterAdapter(this);
        chapterListView.setAdapter(chapterAdapter);
        chapterPage.addView(chapterListView);
        // The chapter page is in pagerViews before the panel gets its DetailPagerAdapter with
        // index 0.
        pagerViews.add(chapterPage);
        panelView.setAdapter(new DetailPagerAdapter(this), 0);

        // Slides up from one own-height below into place over 200 ms. Its listener is
        // CloseAnimationListener, while the downward slide below has OpenAnimationListener.
        panelOpenAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        panelOpenAnimation.setDuration(200);
        panelOpenAnimation.setAnimationListener(new CloseAnimationListener(this));
        // Slides down from its place by one own height over 200 ms; getPanelAnimation returns this
        // animation.
        panelCloseAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        panelCloseAnimation.setDuration(200);
        panelCloseAnimation.setAnimationListener(new OpenAnimationListener(this));
        // Fade-out for the tip line, handed out through getTipAnimation.
        tipAnimation = new AlphaAnimation(1f, 0f);
        tipAnimation.setDuration(200);
        // The lambda opens the panel and leaves closing to PanelAnimateClickListener.
        catalogButton.setOnClickListener(v -> {
            if (panelShowing) {
                new PanelAnimateClickListener(this).onClick(v);
            } else {
                panelShowing = true;
                panelView.startAnimation(panelOpenAnimation);
                // The catalog loads lazily: on the first opening, and on every later opening until
                // it is marked loaded.
                if (!catalogLoaded) {
                    onRefreshClick(this);
                }
            }
        });
        // Runs last, because it loads into browserView's web view, which must already exist.
        handleIntent(this, getIntent());
    }

    /** Loads the detail page the intent names and remembers its book. */
    public static void handleIntent(DiscoveryNovelDetailActivity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("key_request_url");
        String postData = intent.getStringExtra("key_request_postdata");
        // gid and bookInfo are set before the url check, so an intent without a url still records
        // the book.
        activity.gid = parseGid(postData);
        activity.bookInfo = new BookInfo();
        activity.bookInfo.bookId = String.valueOf(activity.gid);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The bridges are added before the load, so the loaded page's scripts can reach them under
        // "NovelDetail" and "Bdbox_android_novel".
        activity.browserView.getWebContainer().webView.addJavascriptInterface(new DetailWebBridge(activity), "NovelDetail");
        // The page's "add to shelf" and "start reading" buttons call the novel bridge.
        activity.browserView.getWebContainer().webView.addJavascriptInterface(new NovelJsInterface(activity, null), "Bdbox_android_novel");
        // Posts only when the method extra is exactly "post" and a body exists; any other case is
        // a plain load. getBytes() encodes the body in the platform default charset.
        if ("post".equals(intent.getStringExtra("key_request_method")) && postData != null) {
            activity.browserView.getWebContainer().webView.postUrl(url, postData.getBytes());
        } else {
            activity.browserView.getWebContainer().webView.loadUrl(url);
        }
    }

    /** The gid of a "data={json}" post body, or 0. */
    public static long parseGid(String postData) {
        if (TextUtils.isEmpty(postData)) {
            return 0L;
        }
        try {
            // Strips a leading "data=" (5 characters), then URL-decodes the rest as UTF-8 and
            // parses it as JSON, so "data={\"gid\":42}" gives 42. A missing gid gives 0 from
            // optLong. Bad JSON or bad encoding is caught and also gives 0.
            String data = postData.startsWith("data=") ? postData.substring(5) : postData;
            return new JSONObject(URLDecoder.decode(data, "UTF-8")).optLong("gid");
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Opens the reader of the given book at the given chapter, or at its last read one when there is none. */
    public static void jumpToChapter(DiscoveryNovelDetailActivity activity, long groupId, boolean online,
                                     boolean consume, String chapterId) {
        // Builds a new BookInfo, separate from the page's bookInfo. The online argument is not
        // read, and consume is passed on to openPopup.
        BookInfo info = new BookInfo();
        info.bookId = String.valueOf(groupId);
        info.chapterId = chapterId;
        NovelManager.getInstance().openPopup(activity, info, consume);
    }

    /** Loads the catalog again (first opening of the panel, or a retry). */
    public static void onRefreshClick(DiscoveryNovelDetailActivity activity) {
        // The tip line shows the loading text while the request runs.
        activity.tipView.setText(R.string.novel_pay_preview_loading_text);
        activity.tipView.setVisibility(View.VISIBLE);
        // Passes the page's gid, 1, an empty string and 0L; DetailDataCallback receives the
        // outcome.
        DataServiceCallbackImpl.preloadChapter(activity.gid, 1, "", 0L, new DetailDataCallback(activity));
    }

    /** A chapter was chosen in the catalog: the panel closes. */
    public static void onChapterSelected(DiscoveryNovelDetailActivity activity) {
        // Only the flag changes here; no animation is started.
        activity.panelShowing = false;
    }

    public void onPanelAnimationEnd() {
        // Acts only when the panel is marked open and chapters exist. Posting ListSelectRunnable
        // with 0 queues it on the list, so it runs after the current UI work.
        if (panelShowing && !catalogItems.isEmpty()) {
            chapterListView.post(new ListSelectRunnable(this, 0));
        }
    }

    public void prepareShare() {
    }

    /** Shares the page through the system share sheet; the script, if any, runs on the page first. */
    public void share(String script) {
        // A null or empty script skips evaluation; the share intent is built either way.
        if (!TextUtils.isEmpty(script)) {
            browserView.evaluateScript(script);
        }
        // Shares the web view's current URL as plain text, through a chooser with no title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, browserView.getWebContainer().webView.getUrl());
        startActivity(Intent.createChooser(send, null));
    }

    public static NovelPagerTabHost getPanelView(DiscoveryNovelDetailActivity activity) {
        return activity.panelView;
    }

    /**
     * Returns the downward slide, panelCloseAnimation.
     */
    public static Animation getPanelAnimation(DiscoveryNovelDetailActivity activity) {
        return activity.panelCloseAnimation;
    }

    public static void setPanelShowing(DiscoveryNovelDetailActivity activity, boolean showing) {
        activity.panelShowing = showing;
    }

    public static BookInfo getBookInfo(DiscoveryNovelDetailActivity activity) {
        return activity.bookInfo;
    }

    public static BrowserView getBrowserView(DiscoveryNovelDetailActivity activity) {
        return activity.browserView;
    }

    public static List<View> getPagerViews(DiscoveryNovelDetailActivity activity) {
        return activity.pagerViews;
    }

    public static Handler getCatalogHandler(DiscoveryNovelDetailActivity activity) {
        return activity.catalogHandler;
    }

    public static Handler getBookmarkHandler(DiscoveryNovelDetailActivity activity) {
        return activity.bookmarkHandler;
    }

    public static boolean isInverted(DiscoveryNovelDetailActivity activity) {
        return activity.inverted;
    }

    public static void setInverted(DiscoveryNovelDetailActivity activity, boolean inverted) {
        activity.inverted = inverted;
    }

    public static View getTipView(DiscoveryNovelDetailActivity activity) {
        return activity.tipView;
    }

    public static Animation getTipAnimation(DiscoveryNovelDetailActivity activity) {
        return activity.tipAnimation;
    }

    public static ChapterAdapter getChapterAdapter(DiscoveryNovelDetailActivity activity) {
        return activity.chapterAdapter;
    }

    public static ListView getChapterListView(DiscoveryNovelDetailActivity activity) {
        return activity.chapterListView;
    }

    public static BookChapters getCatalog(DiscoveryNovelDetailActivity activity) {
        return activity.catalog;
    }

    public static Context getActivityContext(DiscoveryNovelDetailActivity activity) {
        return activity;
    }

    public static void setCatalogLoaded(DiscoveryNovelDetailActivity activity, boolean loaded) {
        activity.catalogLoaded = loaded;
    }

    /**
     * A null list becomes a new empty one, which keeps catalogItems non-null.
     */
    public static void setCatalogItems(DiscoveryNovelDetailActivity activity, List<CatalogItem> items) {
        activity.catalogItems = items == null ? new ArrayList<>() : items;
    }

    public static List<CatalogItem> getCatalogItems(DiscoveryNovelDetailActivity activity) {
        return activity.catalogItems;
    }

    public static TextView getSortTextView(DiscoveryNovelDetailActivity activity) {
        return activity.sortTextView;
    }

    public static ImageView getSortIconView(DiscoveryNovelDetailActivity activity) {
        return activity.sortIconView;
    }

    /**
     * Both labels are fixed strings; neither reads the inverted flag.
     */
    public static String getSortLabel(DiscoveryNovelDetailActivity activity) {
        return activity.getString(R.string.novel_b_detail_sort_newest);
    }

    public static String getInverseSortLabel(DiscoveryNovelDetailActivity activity) {
        return activity.getString(R.string.novel_b_detail_sort_oldest);
    }
}
