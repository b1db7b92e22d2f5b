/*
 * Forwards a remove-ad click, with the bound item, to the view's listener, which is read when
 * clicked; if it is null the click is ignored.
 */
package app.novel.detail.widget;

import android.view.View;

/**
 * 去广告按钮点击监听
 */
public class RemoveAdClickListener implements View.OnClickListener {

    public final RemoveAdBinder binder;

    public RemoveAdClickListener(RemoveAdBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        if (binder.view.listener != null) {
            binder.view.listener.onRemoveAd(binder.item);
        }
    }
}
