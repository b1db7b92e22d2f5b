/*
 * Shows the chapter catalog in a popup menu anchored to the current activity's content view.
 * onConfirm creates the popup the first time, reuses it afterwards, reloads the CatalogView and
 * shows it. dismiss hides it, and shouldCancel reports whether it is showing. CatalogPopupMenu
 * provides a BaseCatalogMenuView with the catalog layout, a wrap-content height and a 43 dp top
 * margin.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import novel.shelf.guide.NovelHelper;
import tts.dialog.DialogActions;
import reader.tts.catalog.CatalogMenuClickListener;
import reader.tts.catalog.CatalogMenuDismissListener;
import app.novel.menu.popup.BasePopupMenu;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;

public class CatalogMenuView implements DialogActions {

    public final Context context;
    public CatalogPopupMenu popupMenu;

    @Override
    public void dismiss() {
        BasePopupMenu menu = this.popupMenu;
        if (menu != null) {
            menu.hideMenu(true);
        }
    }

    public CatalogMenuView(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldCancel() {
        // The popup is treated as a PopupWindow, so this returns true only while the popup is on
        // screen and false before it has been created.
        PopupWindow window = this.popupMenu;
        if (window != null) {
            return window.isShowing();
        }
        return false;
    }

    @Override
    public void onConfirm() {
        // The anchor is read from the current activity on every call but only used when the popup
        // is first built, so a reused popup keeps its original anchor.
        View anchor = NovelHelper.getCurrentActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        if (popupMenu == null) {
            popupMenu = new CatalogPopupMenu(context, anchor);
        }
        // menuView2 is assigned in createMenuView, so this lookup relies on the base constructor
        // having created the menu view.
        CatalogView catalogView = (CatalogView) popupMenu.menuView2.findViewById(R.id.catalog_container);
        if (catalogView != null) {
            // The catalog is reloaded each time the popup is shown.
            catalogView.loadCatalog();
            catalogView.setOnClickListener(new CatalogMenuClickListener(this));
        }
        popupMenu.showAtAnchor();
    }

    public static class CatalogPopupMenu extends BasePopupMenu {
        public BaseCatalogMenuView menuView2;

        public CatalogPopupMenu(Context context, View anchor) {
            super(context, anchor);
            // menuView comes from the base class; here it only gets a content-wrapping height and
            // a top offset of 43 dp converted to pixels.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) menuView.getLayoutParams();
            frameLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            AppEnv.getAppContext();
            frameLayoutParams.topMargin = ScreenUtils.dpToPx(43.0f);
            menuView.setLayoutParams(frameLayoutParams);
            setOnDismissListener(new CatalogMenuDismissListener(this));
        }

        public static BaseCatalogMenuView getCatalogMenuView(CatalogPopupMenu popup) {
            return popup.menuView2;
        }

        @Override
        public BaseMenuView createMenuView() {
            menuView2 = new BaseCatalogMenuView(context);
            return menuView2;
        }
    }

    static class BaseCatalogMenuView extends BaseMenuView {
        public BaseCatalogMenuView(Context context) {
            super(context, null, 0);
            // The layout is inflated without a parent, and the parameters below give it full width
            // and a weight of 1 inside the menu.
            View rootView = LayoutInflater.from(context).inflate(R.layout.bdreader_catalog_menu_layout, null);
            TextView titleView = (TextView) rootView.findViewById(R.id.tts_catalog_title);
            titleView.setTextColor(NovelUiUtils.getColor(R.color.NC3));
            View lineView = rootView.findViewById(R.id.tts_catalog_line);
            lineView.setBackgroundColor(NovelUiUtils.getColor(R.color.GC34));
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.weight = 1.0f;
            setContentView(rootView, linearLayoutParams);
            // Sets the label of the base menu's close button, which is shown together with the
            // catalog content.
            closeButton.setText("关闭");
        }
    }
}
