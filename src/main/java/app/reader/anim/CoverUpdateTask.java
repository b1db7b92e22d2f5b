/*
 * Runnable that puts new bitmaps into the header and footer images around the page list, then
 * decides whether the footer shows and how far it sits from the bottom. Nothing happens if either
 * image view is missing. The footer's visibility is judged by the page passed in, or by the
 * pager's current item when none was given.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.reader.page.PageItem;
import app.reader.page.PageItemType;

public class CoverUpdateTask implements Runnable {
    public final ShiftPageViewController pager;
    public final Bitmap topBitmap;
    public final Bitmap bottomBitmap;
    public final PageItem page;
    public final boolean showBottom;
    
    public CoverUpdateTask(ShiftPageViewController pager, Bitmap top, Bitmap bottom, PageItem page, boolean showBottom) {
        this.pager = pager;
        this.topBitmap = top;
        this.bottomBitmap = bottom;
        this.page = page;
        this.showBottom = showBottom;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getHeaderImage(pager) == null || ShiftPageViewController.getFooterImage(pager) == null) return;
        ViewGroup.LayoutParams layoutParams = ShiftPageViewController.getHeaderImage(pager).getLayoutParams();
        // Only the header view is resized, to the top bitmap's height; the footer keeps its layout
        // height.
        layoutParams.height = topBitmap.getHeight();
        ShiftPageViewController.getHeaderImage(pager).setLayoutParams(layoutParams);
        ShiftPageViewController.getHeaderImage(pager).setImageBitmap(topBitmap);
        ShiftPageViewController.getFooterImage(pager).setImageBitmap(bottomBitmap);
        
        PageItem p = page != null ? page : pager.getCurrentItem();
        if (p != null) {
            PageItemType type = p.state;
            // Pages that failed on payment or login, or that are empty, hide the footer; every
            // other state, and having no page at all, shows it.
            if (type == PageItemType.Failed_Pay || type == PageItemType.Failed_Login || type == PageItemType.Empty) {
                ShiftPageViewController.getFooterImage(pager).setVisibility(View.GONE);
            } else {
                ShiftPageViewController.getFooterImage(pager).setVisibility(View.VISIBLE);
            }
        } else {
             ShiftPageViewController.getFooterImage(pager).setVisibility(View.VISIBLE);
        }
        
        RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) ShiftPageViewController.getFooterImage(pager).getLayoutParams();
        // With showBottom the footer's bottom margin is the menu bar height; otherwise it is zero.
        // The cast needs the footer's parent to be a RelativeLayout.
        footerParams.bottomMargin = showBottom ? BookInfoHelper.getMenuBarHeight() : 0;
        ShiftPageViewController.getFooterImage(pager).setLayoutParams(footerParams);
    }
}
