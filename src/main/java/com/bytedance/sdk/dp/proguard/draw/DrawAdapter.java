/*
 * Adapts a list of feed objects to a ViewPager. It makes one BaseItemHolder per instantiated page
 * and keeps it in a map keyed by the item, which is also the object handed back to the pager. The
 * pager drives instantiateItem, isViewFromObject, getItemPosition and destroyItem through that
 * map. The hosting page passes the selected holder to onPageSelected so pause, resume and unselect
 * reach the right page, and calls release to recycle pages still alive. A setter only affects
 * holders made after it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.UserInfo;
import com.bytedance.sdk.dp.proguard.model.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of the draw pager: one page per item (a live room page for an item with live data,
 * else a video page). The selected page plays; pause and resume go to it.
 */
public class DrawAdapter extends PagerAdapter {
    private final Context context;
    private final List<Object> items = new ArrayList<>();
    /**
     * Keys are the item objects themselves, so lookups go through the items' equals and hashCode.
     */
    private final Map<Object, BaseItemHolder> holders = new HashMap<>();
    private int sceneMode;
    private int position;
    private String scene;
    private String category;
    private AdParams adParams;
    private DPWidgetDrawParams drawParams;
    private DrawCallback callback;
    private BaseItemHolder selected;
    /**
     * Set on the first page selection and never cleared, not even by release, so onItemShow fires
     * at most once per adapter.
     */
    private boolean itemShown;

    DrawAdapter(Context context) {
        this.context = context;
    }

    void setSceneMode(int sceneMode) { this.sceneMode = sceneMode; }
    void setPosition(int position) { this.position = position; }
    void setScene(String scene) { this.scene = scene; }
    void setCategory(String category) { this.category = category; }
    void setAdParams(AdParams adParams) { this.adParams = adParams; }
    void setDrawParams(DPWidgetDrawParams drawParams) { this.drawParams = drawParams; }
    void setCallback(DrawCallback callback) { this.callback = callback; }

    List<Object> getItems() {
        return items;
    }

    Object getItemAt(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Copies the elements into the adapter's own list; null clears all pages.
     */
    void setItems(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list changes nothing and skips the notify.
     */
    void addItems(List list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Where new items can go at or after the given page: never past the end.
     */
    int getInsertPosition(int index) {
        // Example: with 5 items, 8 gives 5 and -2 gives 0.
        return Math.max(0, Math.min(index, items.size()));
    }

    /**
     * How many content (non-ad) pages there are.
     */
    int getContentCount() {
        int count = 0;
        for (Object item : items) {
            // Objects that are not FeedItems are skipped, as are items flagged as ads, such as
            // DrawAdItem.
            if (item instanceof FeedItem && !((FeedItem) item).isAd()) {
                count++;
            }
        }
        return count;
    }

    void onPageSelected(int index, BaseItemHolder holder, boolean paused) {
        // The previous page is unselected only when a different holder comes in; the same holder
        // selected again gets no onUnselected.
        if (selected != null && selected != holder) {
            selected.onUnselected();
        }
        selected = holder;
        // With paused true, the holder becomes the target of resume but does not get onSelected
        // now.
        if (!paused) {
            holder.onSelected();
        }
        if (!itemShown && callback != null) {
            itemShown = true;
            callback.onItemShow();
        }
    }

    void pause() {
        if (selected != null) {
            selected.onPause();
        }
    }

    void resume() {
        if (selected != null) {
            selected.onResume();
        }
    }

    void release(ViewPager pager) {
        for (BaseItemHolder holder : holders.values()) {
            holder.recycle();
        }
        holders.clear();
        selected = null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int index) {
        Object item = items.get(index);
        BaseItemHolder holder;
        // Checks run in this order and the first match picks the holder; an item with live data
        // gets the live page only if it is neither ad type.
        if (item instanceof DrawNativeAdItem) {
            holder = new DrawAdViewHolder(sceneMode, adParams, callback, drawParams);
        } else if (item instanceof DrawAdItem) {
            holder = new DrawAdHolder(sceneMode, adParams, callback, drawParams);
        } else if (item instanceof FeedItem && ((FeedItem) item).getLiveData() != null) {
            // These holders receive the adapter's position field from setPosition, not the page
            // index.
            holder = new DrawLiveHolder(sceneMode, callback, drawParams, position);
        } else {
            holder = new DrawVideoHolder(sceneMode, callback, drawParams, position, scene, category);
        }
        View view = holder.createView(container);
        // The view is in the container before bind, and onAttach runs after bind, so the holder
        // has its data when attached.
        container.addView(view);
        holder.bind(item, index);
        holder.onAttach();
        holders.put(item, holder);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        BaseItemHolder holder = holders.remove(object);
        if (holder != null) {
            // Clearing selected stops later pause or resume calls from reaching a destroyed page.
            if (holder == selected) {
                selected = null;
            }
            holder.onDetach();
            holder.recycle();
            container.removeView(holder.getItemView());
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        BaseItemHolder holder = holders.get(object);
        return holder != null && holder.getItemView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = items.indexOf(object);
        // POSITION_NONE for an item no longer in the list makes the pager destroy its page after
        // notifyDataSetChanged; an item still present keeps its page at its new index.
        return index < 0 ? POSITION_NONE : index;
    }

    /**
     * What the pages tell the draw page.
     */
    public interface DrawCallback {
        void onItemShow();

        void onCommentClick(View itemView, FeedItem feedItem);

        void onShareClick(View itemView, FeedItem feedItem);

        void onUserInfoChanged(UserInfo userInfo);

        void onVideoComplete(boolean manual);

        int getCurrentPosition();

        DownloadHelper getDownloadHelper();

        default VideoEventReporter getVideoEventListener() {
            return null;
        }

        default void onVideoModelUpdated(VideoModel video) {
        }

        default void onVideoStart() {
        }

        /**
         * Who hears of the ad pages' video play; nobody by default.
         */
        default AdPlayListener getAdPlayListener() {
            return null;
        }
    }

    public interface AdPlayListener {
        void onPlayStart();

        void onPlayPause();

        void onPlayContinue();

        void onPlayComplete();

        void onPlayError();
    }
}
