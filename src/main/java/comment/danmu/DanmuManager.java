/*
 * Keeps one danmu layer, a vertical list of text lines, on top of the reader's content view.
 * refresh first removes any old layer. It then shows the page's danmu from the book pages cached
 * under the chapter id, or asks the comments list request and runs refresh again when it answers.
 * hide only turns the user's danmu switch off.
 */
package comment.danmu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;

import app.novel.request.CommentsListRequest;
import app.novel.sdk.reader.data.local.model.bullet.BulletItem;
import app.novel.sdk.reader.data.local.model.bullet.BulletScreen;
import app.novel.sdk.reader.data.local.store.cache.BookIdCodec;
import app.reader.novel.core.menu.BookInfoHelper;
import app.shelf.model.BookPages;
import app.shelf.model.PageRef;
import novel.util.AdListener;

/**
 * The danmu layer over the reader's page: shows the danmu of a chapter's word range (the page),
 * loaded with the chapter's comments request ("variouscommentslist") and kept by chapter, or
 * clears them.
 */
public class DanmuManager {
    /** The tag of the layer's view in the reader's content. */
    private static final String LAYER_TAG = "danmu_layer";

    public static DanmuManager instance;

    /**
     * One shared instance, created on the first call under the class lock.
     */
    public static synchronized DanmuManager getInstance(Context context) {
        if (instance == null) {
            instance = new DanmuManager();
        }
        return instance;
    }

    /**
     * Leaves any layer on screen; the next refresh removes it and then stops at the switch check.
     */
    public void hide() {
        BookInfoHelper.setDanmuUserOpen(false);
    }

    /**
     * With no reader, nothing changes. Otherwise the old layer goes first, so clearDanmu, an empty
     * cid or a closed switch all leave the page bare.
     */
    public void refresh(final boolean clearDanmu, final String cid, final int startIndex, final int endIndex) {
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) {
            return;
        }
        ViewGroup content = reader.findViewById(android.R.id.content);
        View shown = content.findViewWithTag(LAYER_TAG);
        if (shown != null) {
            content.removeView(shown);
        }
        if (clearDanmu || TextUtils.isEmpty(cid) || !BookInfoHelper.isDanmuUserOpen()) {
            return;
        }
        // Only this ref's key is compared with the cached refs; it is built with startIndex as
        // chapter and endIndex as pageIndex.
        PageRef page = new PageRef();
        page.chapter = startIndex;
        page.pageIndex = endIndex;
        BookPages pages = BookIdCodec.getBookPages(cid);
        if (pages != null && pages.pages != null) {
            for (PageRef kept : pages.pages) {
                // Null entries are skipped. The first ref with an equal key shows the cached
                // bullet screen for this page.
                if (kept != null && page.getKey().equals(kept.getKey())) {
                    show(content, pages.bulletScreen, page);
                    return;
                }
            }
        }
        // not loaded yet for this page: ask, then show what came
        JSONObject params = BookInfoHelper.buildDefaultDanmuParams();
        // The gid is null when there are no default danmu params; the request asks for just this
        // one page.
        CommentsListRequest request = new CommentsListRequest(params != null ? params.optString("gid") : null, cid,
                new ArrayList<>(Collections.singletonList(page)));
        request.listener = new AdListener<BookPages>() {
            @Override
            public void onSuccess(BookPages loaded) {
                // Runs refresh again with the same arguments, so any layer is removed again and a
                // switch turned off in the meantime is still honoured.
                refresh(false, cid, startIndex, endIndex);
            }

            @Override
            public void onError() {
            }
        };
        request.execute();
    }

    /** One line a danmu: the chapter's and the operators' lists, then the page's own. */
    private void show(ViewGroup content, BulletScreen screen, PageRef page) {
        // The lines come in order: initData, then operateData, then the user entries stored under
        // this page's key. Any missing part is skipped.
        List<BulletItem> items = new ArrayList<>();
        if (screen != null) {
            if (screen.initData != null && screen.initData.items != null) {
                items.addAll(screen.initData.items);
            }
            if (screen.operateData != null && screen.operateData.items != null) {
                items.addAll(screen.operateData.items);
            }
            List<BulletItem> own = screen.userData != null ? screen.userData.pages.get(page.getKey()) : null;
            if (own != null) {
                items.addAll(own);
            }
        }
        if (items.isEmpty()) {
            return;
        }
        LinearLayout layer = new LinearLayout(content.getContext());
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setTag(LAYER_TAG);
        for (BulletItem item : items) {
            TextView line = new TextView(content.getContext());
            line.setText(item.text);
            layer.addView(line);
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
