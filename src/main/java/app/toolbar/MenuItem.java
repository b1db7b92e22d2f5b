/*
 * Plain holder pairing a toolbar item id with its view and a flag saying whether that view handles
 * its own clicks.
 */
package app.toolbar;

import android.view.View;

public class MenuItem {
    public int id;//item id
    public View view;//item view
    public boolean handlesClick;//是否自行处理点击事件

    public MenuItem(int _id) {
        this.id = _id;
    }

    public MenuItem(int _id, View _view) {
        this.id = _id ;
        this.view = _view;
    }
}
