/*
 * Forwards a click on the top start-read button to the view's listener as onStartReadExit with the
 * bound item. If the listener is null when clicked, nothing happens.
 */
package app.novel.detail.widget;

import android.view.View;

/**
 * 顶部开始阅读按钮点击监听
 */
public class StartReadExitClickListener implements View.OnClickListener {

    public final StartReadExitBinder binder;

    public StartReadExitClickListener(StartReadExitBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        if (binder.view.listener != null) {
            binder.view.listener.onStartReadExit(binder.item);
        }
    }
}
