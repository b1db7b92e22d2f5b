/*
 * Runnable that lays out one chapter's pages and reports a marker range for each page through the
 * reader bridge. It first asks the bridge for a set of already cached chapter keys and stops if
 * this chapter's key is in it. Otherwise it builds pages with TaskRegistry, collects "si"/"ei"
 * pairs and publishes them together with the chapter key.
 */
package reader.preload;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.ixletia.view.TextPageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;
import app.data.model.TaskRegistry;

import app.util.CidUtils;

import app.reader.page.PageBlock;
import app.reader.page.PageItem;
import app.reader.view.PageRenderer;

public final class PreloadTask implements Runnable {

    /**
     * The chapter to process; CidUtils.toCid turns it into the string key used for the cache check
     * and the published data.
     */
    public final int chapterIndex;

    public PreloadTask(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        Set<String> cacheMap = null;
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        if (readerBridge != null) {
            // The bridge may be absent or may return null; either case counts as nothing cached,
            // so the work goes ahead.
            cacheMap = (Set<String>) readerBridge.getValue("GET_HUDONG_CACHE_CID_MAP", null);
        }
        String cid = CidUtils.toCid(chapterIndex);
        if (cacheMap == null || !cacheMap.contains(cid)) {
            PageRenderer renderer = TextPageView.createRenderer(new Canvas(), BookInfoHelper.getReaderContext());
            int chapter = chapterIndex;
            try {
                JSONArray jsonArray = new JSONArray();
                List<PageItem> hudongList = TaskRegistry.buildPagesForChapter(renderer, chapter);
                if (hudongList != null && !hudongList.isEmpty()) {
                    for (int i = 0; i < hudongList.size(); i++) {
                        PageItem pageItem = hudongList.get(i);
                        int si = 0;
                        int ei = 0;
                        if (pageItem != null) {
                            ArrayList<PageBlock> pageItems = pageItem.blocks;
                            if (pageItems != null && !pageItems.isEmpty()) {
                                si = TaskRegistry.getFirstMarkerValue(pageItems);
                                ei = TaskRegistry.getLastMarkerValue(pageItems);
                            }
                        }
                        // For example, a first marker of 10 and a last of 25 give len 15 and the
                        // entry {"si":10,"ei":25}. Null pages or pages without blocks keep 0 and 0
                        // and are skipped.
                        int len = ei - si;
                        if (len > 0) {
                            JSONObject obj = new JSONObject().put("si", si).put("ei", ei);
                            jsonArray.put(obj);
                        }
                    }
                    // Publishes whenever the page list is non-empty, even if every page was
                    // skipped and the array is empty.
                    ReaderBridge readerBridge2 = BookInfoHelper.getReaderBridge();
                    if (readerBridge2 != null) {
                        try {
                            JSONObject hudongValue = new JSONObject();
                            hudongValue.put("cid", cid);
                            hudongValue.put("array", jsonArray);
                            readerBridge2.putValue("NOTIFY_PRELOAD_HUDONG_DATA", hudongValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable e2) {
                // Any failure during layout or collection is printed and swallowed, so run never
                // throws from this block.
                e2.printStackTrace();
            }
        }
    }
}
