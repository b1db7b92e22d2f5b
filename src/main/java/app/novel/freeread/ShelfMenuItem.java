/*
 * Holds one popup menu entry: its type, title, position, highlight and visibility flags, and an
 * icon that is set by resource id and loaded only when first requested.
 */
package app.novel.freeread;

import android.content.Context;
import android.graphics.drawable.Drawable;

import novel.ad.util.NovelUiUtils;

public class ShelfMenuItem {
    public PopMenuType type;
    public Context context;
    public String title;
    public boolean highlighted;
    public boolean visible = true;
    public int position;
    public int iconRes = 0;
    public Drawable icon;

    public ShelfMenuItem(Context context, PopMenuType type, String title, int position) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.position = position;
    }

    public Drawable getIcon() {
        if (icon != null) {
            return icon;
        }
        if (iconRes != 0) {
            // Load the drawable once, then keep only the cached instance
            Drawable drawable = context.getResources().getDrawable(iconRes);
            iconRes = 0;
            icon = drawable;
            // The night-mode filter is applied once, at load time; later calls return the cached
            // icon without applying it again.
            NovelUiUtils.applyNightFilter(icon);
            return icon;
        }
        return null;
    }

    /**
     * Dropping the cached drawable makes the next getIcon load the new resource instead of
     * returning the old icon.
     */
    public void setIconRes(int iconRes) {
        icon = null;
        this.iconRes = iconRes;
    }
}
