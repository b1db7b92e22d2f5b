/*
 * Collects the entries of a reader menu in the order they are added, together with the listeners
 * for item clicks and menu dismissal. Items can be added from resource ids, which are resolved
 * through the context's Resources, or from ready titles and drawables. Each item carries a day
 * drawable and a night drawable. The menu only stores the listeners; callers fetch them through
 * the getters.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.novel.detail.MenuDismissListener;
import app.novel.detail.MenuItemListener;
import app.reader.menu.SpecialMenuItem;
import app.reader.menu.MenuItem;

public class ReaderMenu {


    public List<MenuItem> items = new ArrayList<MenuItem>();
    public Context context;
    public Resources resources;
    public MenuItemListener itemListener;
    public MenuDismissListener dismissListener;

    public ReaderMenu(Context context) {
        this.context = context;
        this.resources = this.context.getResources();
    }

    public MenuItemListener getItemListener() {
        return itemListener;
    }


    /**
     * Looks up the title and both drawables at once, so all three ids must be valid resources.
     */
    public MenuItem addItem(int menuId, int titleId, int drawableId, int drawableNightID) {
        return addItem(menuId, this.resources.getString(titleId),
                this.resources.getDrawable(drawableId),
                this.resources.getDrawable(drawableNightID));
    }

    public MenuItem addItem(int menuId, CharSequence title, Drawable drawable, Drawable drawableNight) {
        MenuItem item = null;
        // Id 4 is built as a SpecialMenuItem; every other id gets a plain MenuItem.
        if (menuId == 4) {
            item = new SpecialMenuItem(this.context, menuId, title, drawable, drawableNight);
        } else {
            item = new MenuItem(this.context, menuId, title, drawable, drawableNight);
        }
        items.add(item);
        return item;
    }


    public void setDismissListener(MenuDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setItemListener(MenuItemListener listener) {
        this.itemListener = listener;
    }

    public MenuDismissListener getDismissListener() {
        return this.dismissListener;
    }

    /**
     * Returns the live list, so changes made by the caller affect this menu.
     */
    public List<MenuItem> getItems() {
        return items;
    }

}
