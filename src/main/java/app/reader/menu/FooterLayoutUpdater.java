/*
 * Shows or hides the menu footer container and, when it is shown, sets its bottom margin so it
 * clears the banner area whenever one is expected. It runs as a Runnable over the holder's
 * container and returns at once if that container is null.
 */
package app.reader.menu;


import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import app.novel.reader.ad.BannerAdManager;
import app.reader.anim.ShiftPageViewController;
import app.reader.state.ReaderUiHost;

public class FooterLayoutUpdater implements Runnable {
    public final MenuFooterHolder holder;
    public final boolean visible;

    public FooterLayoutUpdater(MenuFooterHolder holder, boolean visible) {
        this.holder = holder;
        this.visible = visible;
    }

    @Override
    public void run() {
        ViewGroup footerContainer = this.holder.footerContainer;
        if (footerContainer == null) {
            return;
        }
        // Hiding uses INVISIBLE, so the footer keeps its layout space and its margins stay as they
        // were.
        if (!this.visible) {
            footerContainer.setVisibility(View.INVISIBLE);
            return;
        }
        footerContainer.setVisibility(View.VISIBLE);
        // The cast needs the container's parent to supply RelativeLayout params; any other kind
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.holder.footerContainer.getLayoutParams();
        int bottomMargin;
        int zeroMargin = ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_7dp);
        // The larger margin applies when banners are enabled, or in scroll page mode when the
        // legal banner may show and the banner is hidden. That margin is the menu bar height plus
        // 2dp; every other case uses 7dp.
        if (BannerAdManager.getInstance().isBannerEnabled() || (ShiftPageViewController.isScrollPageMode() && BookInfoHelper.canShowLegalBannerAd() && BannerAdManager.getInstance().isHidden())) {
            bottomMargin = BookInfoHelper.getMenuBarHeight() + ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_2dp);
        } else {
            bottomMargin = zeroMargin;
        }
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        this.holder.footerContainer.setLayoutParams(layoutParams);
    }
}
