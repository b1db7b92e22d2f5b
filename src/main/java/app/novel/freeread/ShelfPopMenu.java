/*
 * Builds and shows the bookshelf "more" popup. show counts the shelf items, builds the entry list
 * and attaches a ShelfMoreMenuListener to handle taps. The entries depend on whether the shelf is
 * empty, on a stored grid-mode flag, on the welfare configuration and on the stored display mode;
 * read history is always last. A single static instance keeps the context it was first created
 * with.
 */
package app.novel.freeread;

import android.content.Context;
import android.view.View;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.shelf.prefs.PrefsStore;
import app.toast.ToastBuilder;
import ad.data.bean.WelfareInfo;
import app.novel.detail.NovelUbcEvents;

public class ShelfPopMenu {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile ShelfPopMenu instance = null;
    public ShelfEditMenu popMenu;
    public Context context;

    public ShelfPopMenu(Context context) {
        this.context = context;
    }

    /**
     * The context argument is used only by the first call; later calls get the same instance with
     * its original context.
     */
    public static ShelfPopMenu getInstance(Context context) {
        if (instance == null) {
            synchronized (ShelfPopMenu.class) {
                if (instance == null) {
                    instance = new ShelfPopMenu(context);
                }
            }
        }
        return instance;
    }

    /**
     * Positions follow insertion order. A non-empty shelf with the toggle shown gives edit at 0,
     * the toggle at 1 and history at 2, while an empty shelf without the toggle puts history at 0.
     */
    public final List<ShelfMenuItem> buildItems(boolean isEmpty) {
        List<ShelfMenuItem> items = new ArrayList<>();
        int pos = 0;

        if (!isEmpty) {
            String title = context.getString(R.string.novel_shelf_pop_menu_edit);
            ShelfMenuItem item = new ShelfMenuItem(context, PopMenuType.POP_MENU_EDIT, title, 0);
            item.setIconRes(R.drawable.novel_shelf_pop_menu_edit);
            items.add(item);
            pos = 1;
        }

        WelfareInfo config = BookShelfManager.getInstance().getCustomWelfareInfo(context);
        boolean hasPref = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getBoolean("key_book_shelf_grid_mode_used", false);
        boolean hasSquare = config != null && config.hasShelfSquare != 0;

        // The mode toggle appears if grid mode was ever chosen or the welfare configuration
        // enables the shelf square.
        if (hasPref || hasSquare) {
            // With no stored value the mode counts as 2, so the grid option is offered.
            int mode = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getInt("key_book_shelf_mode", 2);
            boolean isGrid = (mode == 1);

            if (!isGrid) {
                String title = context.getString(R.string.novel_shelf_pop_menu_grid_mode);
                ShelfMenuItem item = new ShelfMenuItem(context, PopMenuType.POP_MENU_GRID_MODE, title, pos);
                item.highlighted = true;
                item.setIconRes(R.drawable.novel_shelf_pop_menu_grid_mode);
                items.add(item);
            } else {
                String title = context.getString(R.string.novel_shelf_pop_menu_list_mode);
                ShelfMenuItem item = new ShelfMenuItem(context, PopMenuType.POP_MENU_LIST_MODE, title, pos);
                item.highlighted = false;
                item.setIconRes(R.drawable.novel_shelf_pop_menu_list_mode);
                items.add(item);
            }
            pos++;
        }

        String title = context.getString(R.string.novel_shelf_pop_menu_read_history);
        ShelfMenuItem item = new ShelfMenuItem(context, PopMenuType.POP_MENU_READ_HISTORY, title, pos);
        item.highlighted = false;
        item.setIconRes(R.drawable.novel_shelf_pop_menu_read_history);
        items.add(item);

        return items;
    }

    public void show(View anchor, int x, int y) {
        // A count of zero or less counts as empty, which leaves out the edit entry.
        boolean isEmpty = BookShelfManager.getInstance().getShelfItemCount() <= 0;
        popMenu = new ShelfEditMenu(anchor);

        List<ShelfMenuItem> items = buildItems(isEmpty);

        if (items.size() == 0) {
            ToastBuilder.makeText(context, context.getResources().getString(R.string.novel_add_book_toshelf_tip)).show(false);
        } else {
            popMenu.items = items;
            popMenu.itemListener = new ShelfMoreMenuListener(this);
            popMenu.showAt(x, y);
            NovelUbcEvents.sendShelfEvent("click", "popmenu");
            NovelUbcEvents.sendShelfEvent("show", "edit");
        }
    }
}
