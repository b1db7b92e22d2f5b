/*
 * Wraps a popup menu that shows the bookmark menu layout anchored to another view. A caller must
 * first pass the anchor to setAttachView, which builds the popup. Until then show and hide do
 * nothing. The popup's content is a header-less menu view that inflates the bookmark layout to
 * fill it.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import app.novel.menu.popup.BasePopupMenu;

public class BookmarkMenuView extends View {
    public Context context;
    public BookmarkPopupMenu menu;

    static class BookmarkPopupMenu extends BasePopupMenu {
        @Override
        public BaseMenuView createMenuView() {
            // Builds the content for each popup, using the popup's context.
            return new MenuContentView(this.context);
        }

        public BookmarkPopupMenu(Context context, View view) {
            super(context, view);
        }
    }

    static class MenuContentView extends BaseMenuView {
        public MenuContentView(Context context) {
            super(context, null, 0);
            addContentView(LayoutInflater.from(context).inflate(
                    R.layout.bdreader_bookmark_menu_layout,
                    null, false),
                    new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));
        }

        @Override
        public boolean hasHeader() {
            return false;
        }
    }

    public BookmarkMenuView(Context context) {
        super(context);
        this.context = context;
    }

    public void show() {
        if (this.menu != null) {
            this.menu.showAtAnchor();
        }
    }

    public void hide() {
        if (this.menu != null) {
            this.menu.hideMenu(true);
        }
    }

    public void setAttachView(View view) {
        // Each call replaces any earlier popup, so show and hide act on the anchor given most
        // recently.
        this.menu = new BookmarkPopupMenu(this.context, view);
        // The cast holds because createMenuView above returns a MenuContentView. Storing the
        // inflated layout as this view's tag lets callers reach it through getTag.
        setTag(((MenuContentView) this.menu.menuView).getContentView());
    }
}
