/*
 * Turns a loaded book catalog into the activity's list of CatalogItem objects and reports the
 * outcome to the activity's catalog handler as a message. On success it copies each non-null
 * entry's source, title, free flag, data path, chapter id and content offsets. It then stores the
 * list and the loaded flag and posts what 0. A null catalog, or an unavailable callback, posts
 * what 2 instead. If the handler is null, the message is dropped.
 */
package app.novel.detail;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;

import ad.data.bean.CatalogItem;
import app.reader.manager.BookChapters;
import app.reader.manager.CatalogEntry;
import app.reader.manager.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据回调
 */
public class DetailDataCallback implements DataServiceCallbackImpl.CatalogCallback {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public DetailDataCallback(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onCatalogReady(BookChapters chaptersList) {
        // A null list counts as failure and goes to the what 2 branch below.
        if (chaptersList != null) {
            // 此时章节目录准备就绪
            List<CatalogItem> chapters = new ArrayList<>();
            for (int i = 0; i < chaptersList.getEntryCount(); i++) {
                // 添加章节
                CatalogEntry chapterEntry = chaptersList.getEntry(i);
                // Null entries are skipped, so the item list can be shorter than the entry count,
                // and item positions then shift away from entry positions.
                if (chapterEntry != null) {
                    CatalogItem item = new CatalogItem();
                    item.setSource(chapterEntry.source);
                    item.setTitle(chapterEntry.title);
                    item.setFree(chapterEntry.free);
                    item.setDatapath(chapterEntry.dataPath);
                    ChapterInfo chapterInfo = chapterEntry.chapterInfo;
                    // Without chapter info, the item gets neither a chapter id nor any offsets.
                    if (chapterInfo != null) {
                        String tempId = chapterInfo.chapterId;
                        if (TextUtils.isEmpty(tempId)) {
                            if (chapterEntry.chapterInfo != null) {
                                tempId = chapterEntry.chapterInfo.chapterId;
                            }
                        }
                        // A null or empty id is not set, so the item keeps its default id.
                        if (!TextUtils.isEmpty(tempId)) {
                            item.setChapterId(tempId);
                        }
                        String tempStart = chapterInfo.contentStartOffset;
                        if (!TextUtils.isEmpty(tempStart)) {
                            // A numeric string such as "1024" becomes 1024. A non-numeric string
                            // leaves the start offset unset, and the stack trace is printed only
                            // when DEBUG is on.
                            try {
                                item.setContentOffsetStart(Integer.valueOf(tempStart));
                            } catch (NumberFormatException ex) {
                                if (DiscoveryNovelDetailActivity.DEBUG) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        String tempEnd = chapterInfo.contentEndOffset;
                        // Parsed the same way as the start offset. Each offset succeeds or fails
                        // on its own, so a valid end is kept even if the start is invalid.
                        if (!TextUtils.isEmpty(tempEnd)) {
                            try {
                                item.setContentOffsetEnd(Integer.valueOf(tempEnd));
                            } catch (NumberFormatException ex) {
                                if (DiscoveryNovelDetailActivity.DEBUG) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }

                    chapters.add(item);
                }
            }

            // Loaded flag and items are set before message 0 is posted, so the
            // handler sees the new catalog.
            DiscoveryNovelDetailActivity.setCatalogLoaded(detailActivity, true);
            DiscoveryNovelDetailActivity.setCatalogItems(detailActivity, chapters);
            Message msg = Message.obtain();
            msg.what = 0;
            // Without a handler, the loaded catalog is still stored in the activity, but no
            // message goes out to update the UI.
            if (DiscoveryNovelDetailActivity.getCatalogHandler(detailActivity) != null) {
                DiscoveryNovelDetailActivity.getCatalogHandler(detailActivity).sendMessage(msg);
            }
        } else {
            Message msg = Message.obtain();
            msg.what = 2;
            if (DiscoveryNovelDetailActivity.getCatalogHandler(detailActivity) != null) {
                DiscoveryNovelDetailActivity.getCatalogHandler(detailActivity).sendMessage(msg);
            }

        }
    }

    @Override
    public void onCatalogUnavailable() {
        // Sends the same what 2 signal as a null catalog, so the handler treats both cases alike.
        Message msg = Message.obtain();
        msg.what = 2;
        if (DiscoveryNovelDetailActivity.getCatalogHandler(detailActivity) != null) {
            DiscoveryNovelDetailActivity.getCatalogHandler(detailActivity).sendMessage(msg);
        }
    }
}
