/*
 * Shows one news item and reports the reader's actions to the host. start parks a
 * NewsDetailBuilder in a static slot and launches the page. onCreate takes and clears the slot,
 * then either shows the builder's source item directly or loads the item with an ItemLoader that
 * calls show. show, the like and favourite toggles, and onDestroy pass the host's news listener a
 * map holding the category name and, once an item is shown, its group id and title.
 */
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailBuilder;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.loader.ItemLoader;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.nativedata.NewsNativeData;

import java.util.HashMap;
import java.util.Map;

/**
 * The news detail page: title, source and text of one item, with like and favourite buttons. The
 * host's news listener hears enter, exit, like and favourite.
 */
public class DPNewsDetailActivity extends Activity {
    private static NewsDetailBuilder pending;
    private NewsDetailBuilder detail;
    private FeedItem item;
    private ItemLoader loader;

    public static void start(NewsDetailBuilder builder) {
        pending = builder;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_act_news_detail);
        // Cleared right after being read, so a recreated page finishes instead of reusing an old
        // builder.
        detail = pending;
        pending = null;
        if (detail == null) {
            finish();
            return;
        }
        findViewById(R.id.ttdp_news_detail_close).setOnClickListener(v -> finish());
        findViewById(R.id.ttdp_news_detail_like).setOnClickListener(v -> toggleLike());
        findViewById(R.id.ttdp_news_detail_favor).setOnClickListener(v -> toggleFavor());
        if (detail.sourceItem != null) {
            show(detail.sourceItem);
        } else {
            // show is the loader's callback. A null result puts the load-failure text in the title
            // and leaves item null, so the like and favourite buttons then do nothing.
            loader = new ItemLoader(detail, this::show);
            loader.load();
        }
    }

    private void show(FeedItem feed) {
        if (feed == null) {
            ((TextView) findViewById(R.id.ttdp_news_detail_title)).setText(R.string.ttdp_str_load_fail);
            return;
        }
        item = feed;
        ((TextView) findViewById(R.id.ttdp_news_detail_title)).setText(feed.getTitle());
        ((TextView) findViewById(R.id.ttdp_news_detail_source)).setText(feed.getSource());
        // Prefers the content field of the item's original JSON; when that is missing or empty,
        // the description is shown instead.
        String content = feed.getFeedOriginal() == null ? null : feed.getFeedOriginal().optString("content", null);
        ((TextView) findViewById(R.id.ttdp_news_detail_content))
                .setText(TextUtils.isEmpty(content) ? feed.getDescription() : content);
        updateButtons();
        IDPNewsListener listener = listener();
        if (listener != null) {
            // Enter fires only for an item that was shown, which pairs with onDestroy sending exit
            // only when item is set.
            listener.onDPNewsDetailEnter(eventMap());
        }
    }

    private void toggleLike() {
        if (item == null) {
            return;
        }
        // Flips the flag locally, updates the button text, then tells the listener, passing the
        // item wrapped with the page's category.
        item.setLike(!item.isLike());
        updateButtons();
        IDPNewsListener listener = listener();
        if (listener != null) {
            listener.onDPNewsLike(eventMap(), new NewsNativeData(item, detail.category));
        }
    }

    private void toggleFavor() {
        if (item == null) {
            return;
        }
        item.setFavor(!item.isFavor());
        updateButtons();
        IDPNewsListener listener = listener();
        if (listener != null) {
            listener.onDPNewsFavor(eventMap(), new NewsNativeData(item, detail.category));
        }
    }

    /**
     * Reads item without a null check, so it is called only after item has been set.
     */
    private void updateButtons() {
        ((TextView) findViewById(R.id.ttdp_news_detail_like)).setText(
                item.isLike() ? R.string.ttdp_news_liked : R.string.ttdp_news_like);
        ((TextView) findViewById(R.id.ttdp_news_detail_favor)).setText(
                item.isFavor() ? R.string.ttdp_news_favored : R.string.ttdp_news_favor);
    }

    private IDPNewsListener listener() {
        // Null when there is no builder, no news params or no listener; every notification is then
        // skipped.
        return detail == null || detail.newsParams == null ? null : detail.newsParams.mListener;
    }

    private Map<String, Object> eventMap() {
        Map<String, Object> map = new HashMap<>();
        if (item != null) {
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
        }
        map.put("category_name", detail.category);
        return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loader that onCreate created when the builder had no source item.
        if (loader != null) {
            loader.release();
        }
        IDPNewsListener listener = listener();
        if (listener != null && item != null) {
            listener.onDPNewsDetailExit(eventMap());
        }
    }
}
