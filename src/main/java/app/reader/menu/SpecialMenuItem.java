package app.reader.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The comment item of the reader's menu (type 4): it also carries the url of the book's comment
 * page.
 */
public class SpecialMenuItem extends MenuItem {
    public String url;

    public SpecialMenuItem(Context context, int type, CharSequence title, Drawable icon, Drawable nightIcon) {
        super(context, type, title, icon, nightIcon);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
