/*
 * Reports when ad pages in the reader list come into or leave view. The class passes the
 * RecyclerView to ItemVisibleChangeListener and handles its show and hide events per adapter
 * position. For each event it maps the position to a PageItem through the reader view's adapter,
 * and only AD items go further. On show it needs a reader bridge: it sends the page key to the
 * bridge as "setCurPageId" and then reports the view as shown to AdStatisticsManager. On hide it
 * reports the same key as not shown.
 */
package app.ixletia.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.lifecycle.AdStatisticsManager;
import app.reader.ixletia.holder.AdTextViewHolder;
import app.reader.novel.core.menu.BookInfoHelper;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

public class AdItemVisibilityHelper extends ItemVisibleChangeListener {

    /**
     * Used on every event to reach the adapter that turns a position into a PageItem.
     */
    public final IxleTiaView readerView;

    public AdItemVisibilityHelper(IxleTiaView ixleTiaView, RecyclerView recyclerView) {
        super(recyclerView);
        this.readerView = ixleTiaView;
    }

    @Override
    public void onItemShown(int i, View view, int i2) {
        TextBuilder.concat("onItemViewShow:", i, "IxleTiaView");
        PageItem pageItem = IxleTiaView.getAdapter(this.readerView).getItem(i);
        if (pageItem == null || pageItem.type != PageItemType.AD) {
            return;
        }
        // With no bridge, no current page id can be set, so the show is not reported either; the
        // hide path has no such check.
        if (BookInfoHelper.getReaderBridge() == null) {
            return;
        }
        String buildPageKey = AdTextViewHolder.buildPageKey(pageItem);
        BookInfoHelper.queryBridgeString("setCurPageId", buildPageKey);
        // The first child of a ViewGroup item is reported, not the wrapper. A plain View is passed
        // unchanged, and an empty group yields null from getChildAt(0).
        if (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        AdStatisticsManager.getInstance().onViewShown(buildPageKey, view, true);
    }

    @Override
    public void onItemHidden(int i, View view, int i2) {
        TextBuilder.concat("onItemViewHide:", i, "IxleTiaView");
        PageItem pageItem = IxleTiaView.getAdapter(this.readerView).getItem(i);
        if (pageItem != null && pageItem.type == PageItemType.AD) {
            if (view instanceof ViewGroup) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            AdStatisticsManager.getInstance().onViewShown(AdTextViewHolder.buildPageKey(pageItem), view, false);
        }
    }
}
