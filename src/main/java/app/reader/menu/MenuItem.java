package app.reader.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One item of the reader's menu (comment, vip, reward ...): its type id, title and day/night
 * icons, given as drawables or as resource ids that are loaded when first shown.
 */
public class MenuItem {
    public Context context;
    public int type;
    public CharSequence title;
    public Drawable icon;
    public Drawable nightIcon;
    public int iconRes;
    public int nightIconRes;
    public boolean enabled = true;

    public MenuItem(Context context, int type, CharSequence title, Drawable icon, Drawable nightIcon) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.nightIcon = nightIcon;
    }

    public MenuItem(Context context, int type, CharSequence title, int iconRes, int nightIconRes) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.nightIconRes = nightIconRes;
    }
}
