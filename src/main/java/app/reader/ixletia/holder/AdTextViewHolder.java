/*
 * Shows a text ad page in a list row by borrowing a ready-made ad view from the ReaderBridge. Each
 * page gets a key built from its chapter index, page index and type ordinal. The borrowed view is
 * tagged with that key, so binding the same page again does nothing while that view is still the
 * row's first child.
 */
package app.reader.ixletia.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.stats.ReaderLog;
import app.reader.page.PageItem;

/**
 * 广告ViewHolder
 */
public class AdTextViewHolder extends BaseViewHolder {
    public AdTextViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(param);
    }

    @Override
    public void bindData(Object data, int position) {
        final PageItem adData = (PageItem) data;
        String pageKey = buildPageKey(adData);
        // This is the same test as AdBannerViewHolder.isBannerAttached, applied to this holder's
        // own first child.
        boolean isAttached = itemView != null && !TextUtils.isEmpty(pageKey) && ((ViewGroup) this.itemView).getChildCount() > 0 && ((ViewGroup) this.itemView).getChildAt(0) != null && (((ViewGroup) this.itemView).getChildAt(0).getTag() instanceof String) && ((ViewGroup) this.itemView).getChildAt(0).getTag().equals(pageKey);
        if (!isAttached) {
            ReaderBridge bridge = ReaderManager.getInstance(itemView.getContext()).launcher;
            View view = null;
            if (bridge != null && !TextUtils.isEmpty(pageKey)) {
                View adView = bridge.findViewByTag("get_lite_reader_ad_view", pageKey);
                if (adView != null) {
                    // A View can have only one parent, so it is detached first; otherwise addView
                    // would throw IllegalStateException.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    view = adView;
                }
            }
            // When no view is found, the row keeps its old content.
            if (view != null) {
                // The tag lets the next bind of this page skip the lookup, and blocking descendant
                // focus keeps the ad's children from taking focus.
                view.setTag(pageKey);
                ((ViewGroup) this.itemView).removeAllViews();
                ((ViewGroup) this.itemView).addView(view);

                ((ViewGroup) this.itemView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        }
    }

    public static String buildPageKey(PageItem pageItem) {
        // Chapter 3, page 7 and a type with ordinal 2 give "3-7-2".
        String pageKey = pageItem.chapterIndex + "-" + pageItem.pageIndex + "-" + pageItem.type.ordinal();
        ReaderLog.debug("AdViewHolder", "getAdTextPageKey:" + pageKey);
        return pageKey;
    }
}
