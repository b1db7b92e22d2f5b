package com.bytedance.sdk.dp.core.view;

import android.view.View;

/**
 * A click listener that ignores a second click within 500 ms.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) {
            return;
        }
        lastClick = now;
        onViewClick();
    }

    protected void onViewClick() {
    }
}
