/*
 * Forwards an add-to-shelf click, with the bound item, to the view's listener, which is read at
 * click time; if it is null the click does nothing.
 */
package app.novel.detail.widget;

import android.view.View;

/**
 * 添加到书架按钮点击监听
 */
public class AddToShelfClickListener implements View.OnClickListener {

    public final AddToShelfBinder binder;

    public AddToShelfClickListener(AddToShelfBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        if (binder.view.listener != null) {
            binder.view.listener.onAddToShelf(binder.item);
        }
    }
}
