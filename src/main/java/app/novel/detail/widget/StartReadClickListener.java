/*
 * Forwards a start-read click, with the bound item, to the view's listener, read at click time; if
 * it is null the click has no effect.
 */
package app.novel.detail.widget;

import android.view.View;

/**
 * 开始阅读按钮点击监听
 */
public class StartReadClickListener implements View.OnClickListener {

    public final StartReadBinder binder;

    public StartReadClickListener(StartReadBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        if (binder.view.listener != null) {
            binder.view.listener.onStartRead(binder.item);
        }
    }
}
