/*
 * Single-instance enum that builds the reader menu and carries out its entry actions. createMenu
 * adds a comment item and attaches MenuDismissListener and MenuItemListener, which call back
 * through the static forward helpers into this instance's comment, reward and offline handlers.
 * Every handler reads the static appContext, which only getInstance fills in, so getInstance must
 * run first. Network-dependent actions check connectivity first and show a toast instead when
 * offline.
 */
package app.novel.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.example.novelaarmerge.R;

import app.novel.freeread.BookShelfManager;
import app.novel.reader.NovelUtility;
import app.reader.manager.BookInfo;
import app.reader.menu.MenuItem;
import app.reader.menu.SpecialMenuItem;
import app.shelf.prefs.PrefsStore;
import app.browser.bridge.AppEnv;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;
import novel.util.NovelUtils;
import app.util.text.builder.TextBuilder;

/**
 * Manages the novel reader menu: comment entry, reward entry, offline entry and the offline guide.
 */
public enum ReaderMenuManager {
    sInstance;

    /**
     * Set from the first getInstance call, and later calls leave it unchanged.
     */
    public static Context appContext;
    public static final boolean debugEnabled = AppEnv.isDebug;

    /**
     * These static forwarders let the listener classes reach instance methods through the manager
     * they were given.
     */
    public static void forwardComment(ReaderMenuManager manager, MenuItem menuItem, Context context, BookInfo bookInfo) {
        manager.openComment(menuItem, context, bookInfo);
    }

    public static ReaderMenuManager getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public static void forwardOpenOffline(ReaderMenuManager manager, Context context, BookInfo bookInfo) {
        manager.openOfflineReader(context, bookInfo);
    }

    public static void forwardReward(ReaderMenuManager manager, String commentText) {
        manager.handleReward(commentText);
    }

    public static void openOfflineGuide(Context context) {
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "disallow_offline");
        // NEW_TASK lets the guide start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * When online with empty text this does nothing. Otherwise it opens the text as a URL and
     * records in the NOVEL_SP_READER store that the reward entry was used.
     */
    public final void handleReward(String commentText) {
        if (!NovelHelper.isNetworkAvailable(appContext)) {
            NovelUiUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
        } else if (!TextUtils.isEmpty(commentText)) {
            NovelUiUtils.openUrl(commentText);
            TextBuilder.putBoolean(PrefsStore.getInstance("NOVEL_SP_READER").prefs, "key_reward_enter_action", true);
        }
    }

    public void openOfflineSettings(String source) {
        if (!NovelHelper.isNetworkAvailable(appContext)) {
            NovelUiUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }
        NovelHomeActivity.launch(appContext, source, NovelHomeActivity.TabType.VIP);
    }

    /**
     * Books of type 4 get a bare menu with no items and no listeners, and all other books get the
     * comment item and both listeners. The reward text handed to MenuDismissListener is
     * BookShelfManager's callback label, used only when its timestamp equals the parsed book id.
     * Example: book id "123" with timestamp 123 yields the label, while any other timestamp leaves
     * "", which handleReward ignores.
     */
    public ReaderMenu createMenu(BookInfo bookInfo) {
        ReaderMenu bdmenu = new ReaderMenu(appContext);
            if (bookInfo.type != 4) {
                MenuItem commentItem = bdmenu.addItem(4, R.string.novel_comment, R.drawable.bdreader_actionbar_comment_icon_day, R.drawable.bdreader_actionbar_comment_icon_night);
                // Only a SpecialMenuItem can carry a URL. It gets the H5 comment address from
                // resources so that openComment takes the web route.
                if (commentItem instanceof SpecialMenuItem) {
                    String h5CommentUrl = appContext.getResources().getString(R.string.novel_tieba_comment);
                    ((SpecialMenuItem) commentItem).setUrl(h5CommentUrl);
                }
            BookShelfManager manager = BookShelfManager.getInstance();
            String timeLabel = "";
            if (manager != null) {
                long num = NovelUtility.parseLongOrDefault(bookInfo.bookId);
                if (manager.callbackInfo != null) {
                    if (manager.callbackInfo.timestamp == num) {
                        timeLabel = manager.callbackInfo.label;
                    }
                }
            }
            bdmenu.setDismissListener(new MenuDismissListener(this, timeLabel));
            bdmenu.setItemListener(new MenuItemListener(this));
        }
        return bdmenu;
    }

    public final void openComment(MenuItem menuItem, Context context, BookInfo bookInfo) {
        // The stat is sent before the network check, so clicks made while offline are counted too.
        NovelHelper.reportGidCidStat753("novel", "click", "readpage", "comment", null);
        if (!NovelHelper.isNetworkAvailable(appContext)) {
            NovelUiUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
            return;
        }
        // Items that are not type 4, or are plain MenuItems, go to the native flow. If default
        // preferences hold no user name, the user first goes to the name input screen (key_from
        // 1); otherwise the user goes straight to the comment screen. Both screens get the parsed
        // book id as gid. A non-Activity context makes this a silent no-op.
        if (menuItem.type != 4 || !(menuItem instanceof SpecialMenuItem)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                String prefName = PreferenceManager.getDefaultSharedPreferences(context).getString("key_novel_user_name", null);
                Intent intent = new Intent();
                try {
                    long gid = NovelUtility.parseLongOrDefault(bookInfo.bookId);
                    if (TextUtils.isEmpty(prefName)) {
                        intent.setClass(context, NovelInputUserNameActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("key_from", 1);
                    } else {
                        intent.setClass(context, DiscoveryNovelCommentActivity.class);
                        intent.putExtra("gid", gid);
                    }
                    NovelUtils.startActivityNewTask(activity, intent);
                } catch (Exception e) {
                    // Failures to build or start the intent are only printed.
                    e.printStackTrace();
                }
            }
            return;
        }
        SpecialMenuItem commentItem = (SpecialMenuItem) menuItem;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent();
            intent.setClass(context, DiscoveryNovelWebCommentActivity.class);
            // The web comment screen loads the URL stored on the menu item.
            intent.putExtra("bdsb_light_start_url", commentItem.getUrl());
            if (debugEnabled) {
                Log.d("ReaderMenuManger", TextBuilder.of("menu jump h5 comment url: ").append(commentItem.getUrl()).toString());
            }
            NovelUtils.startActivityNewTask(activity, intent);
        }
    }

    public final void openOfflineReader(Context context, BookInfo bookInfo) {
        if (!NovelHelper.isNetworkAvailable(appContext)) {
            NovelUiUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
        } else {
            // When online, NovelUtility.openLoginForPersonal takes over with the caller's context.
            NovelUtility.openLoginForPersonal(context);
        }
    }
}
