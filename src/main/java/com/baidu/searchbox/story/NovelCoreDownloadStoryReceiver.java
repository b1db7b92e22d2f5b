/*
 * Receiver that turns a download request intent into a pending download task and opens the
 * download list screen for the requested book. handleIntent drops intents whose extras cannot be
 * read, records the region and the source action, and, unless the intent carries the process's
 * random token, obeys a user preference that can turn the feature off. It shows a toast and stops
 * while a different book is already downloading; otherwise, for books not on the shelf, it stores
 * a ReceiverCallbackRunnable in DownloadDataManager before launching NovelDownloadListActivity.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import java.security.SecureRandom;
import java.util.concurrent.locks.ReentrantLock;

import app.browser.bridge.AppEnv;
import app.model.BookInfoBase;
import app.novel.pay.preview.PayStatsHelper;
import app.novel.reader.NovelUtility;
import app.novel.reader.ReceiverCallbackRunnable;
import app.reader.manager.BookInfo;
import app.swipeback.ActivityStack;
import novel.download.data.DownloadDataManager;
import novel.sdk.app.report.AdConfig;
import app.toast.ToastBuilder;

public class NovelCoreDownloadStoryReceiver extends BookInfoBase {
    /**
     * Drawn once per process; an intent whose key_random extra equals it skips the preference
     * check in handleIntent.
     */
    public static final long randomToken;
    public Context context = null;

    static {
        new ReentrantLock();
        boolean debug = AppEnv.isDebug;
        NovelCoreDownloadStoryReceiver.class.getCanonicalName();
        // token that marks intents sent from inside the app
        randomToken = new SecureRandom().nextLong();
    }

    /**
     * A key_download_from of 2 returns true at once; otherwise, including for null values, the
     * result is true only when ActivityStack.instance exists and is visible.
     */
    public static boolean isFromStory(ContentValues contentValues) {
        boolean fromStory = true;
        if (contentValues != null) {
            Integer key_download_from = contentValues.getAsInteger("key_download_from");
            if (key_download_from != null && key_download_from.intValue() == 2) {
                return true;
            }
        }
        ActivityStack activityStack = ActivityStack.instance;
        return (activityStack == null || !activityStack.isVisible) ? false : fromStory;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    /**
     * Works in fixed order: extras check, region and stats values, token or preference gate, busy
     * check, then the pending task and the screen launch.
     */
    public void handleIntent(Context context, Intent intent) {
        boolean isBadExtras;

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                isBadExtras = true;
                try {
                    // isEmpty makes the bundle unparcel, which throws on extras it cannot read, so
                    // reaching the next line proves they are readable.
                    extras.isEmpty();
                    isBadExtras = false;
                } catch (Exception e) {
                    // extras that cannot be read are ignored
                }
            } else {
                isBadExtras = false;
            }
        } else {
            isBadExtras = false;
        }

        if (isBadExtras) {
            return;
        }

        this.context = context;

        String displayUrl = intent.getStringExtra("display_url");
        String downloadUrl = intent.getStringExtra("download_url");
        String coverImgUrl = intent.getStringExtra("cover_url");
        String totalSize = intent.getStringExtra("filesize");
        String totalChapter = intent.getStringExtra("totalchapter");
        String card = intent.getStringExtra("card");
        String launchUrl = intent.toURI();
        String cpSource = intent.getStringExtra("cpsrc");
        String source = intent.getStringExtra("region");

        if (!TextUtils.isEmpty(source)) {
            // A missing or empty region leaves the earlier AdConfig.region in place.
            AdConfig.region = source;
        }

        String fromAction = intent.getStringExtra("fromaction");
        PayStatsHelper.setFrom(fromAction);

        int downloadFrom = intent.getIntExtra("key_download_from", -1);

        // A missing extra reads as -1, and any value other than the token goes through the
        // preference check.
        long randomFromIntent = intent.getLongExtra("key_random", -1);
        if (randomFromIntent != randomToken) {
            boolean storyAbiliityDisable = false;

            SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // A missing preference counts as enabled, and null preferences never block the
            // request.
            storyAbiliityDisable = (preferences == null) ? false : !preferences.getBoolean("download_story_switch", true);
            if (storyAbiliityDisable) {
                return;
            }
        }

        String fileName = intent.getStringExtra("filename");
        String fileKey = "Content-Disposition\",\"attachment; filename=\"" + fileName + "\"";


        String bid = intent.getStringExtra("gid");
        NovelUtility.parseLongOrDefault(bid);

        String free = intent.getStringExtra("free");
        boolean isInShelf = false;

        // 0：表示否 1：表示是
        if (intent.getIntExtra("isInShelf", 0) == 1) {
            isInShelf = true;
        }

        String itemNum = intent.getStringExtra("saveContent");

        String updateTime = intent.getStringExtra("updateTime");

        boolean downloadAll = true;
        // A missing value or "1" means the whole book; any other value such as "3" gives false,
        // which becomes mode 2 for the pending task.
        if (TextUtils.isEmpty(itemNum) || "1".equals(itemNum)) { // 是否全部下载
            downloadAll = true;
        } else {
            downloadAll = false;
        }

        // 如果Receiver下载任意其他书籍，提示下载中
        if (TextUtils.isEmpty(DownloadDataManager.currentBookId) == false
                && TextUtils.isEmpty(bid) == false
                && DownloadDataManager.currentBookId.equalsIgnoreCase(bid) == false) {

            // Reached only when DownloadDataManager.currentBookId and bid are both non-empty and
            // differ even ignoring case, e.g. current "123" and bid "456"; "ab1" against "AB1"
            // passes on.
            ToastBuilder.makeText(context, R.string.novel_downloading_toast_string).show(false);
            return;
        }

        BookInfo bookInfo = new BookInfo();
        bookInfo.bookId = bid;
        bookInfo.filename = fileName;
        bookInfo.free = free;

        if (isInShelf == false) {
            // The task holds this receiver, the book info and mode 1 for a full download or 2
            // otherwise.
            DownloadDataManager.pendingTask = new ReceiverCallbackRunnable(this, bookInfo, downloadAll ? 1 : 2);

        } else {

            // Shelved books clear the field, so a task left from an earlier request is not kept.
            DownloadDataManager.pendingTask = null;
        }

        // The application context of the context stored above is used, and bid is passed as read,
        // even when null.
        NovelDownloadListActivity.launch(this.context.getApplicationContext(), bid, "detail");
    }


}
