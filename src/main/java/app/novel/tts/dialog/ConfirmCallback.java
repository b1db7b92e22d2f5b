/*
 * Adapts a dialog's ProgressCallback to the one-argument Callback. onStart passes the fixed
 * confirmed flag to the wrapped callback, and every other ProgressCallback method does nothing.
 */
package app.novel.tts.dialog;

import app.novel.reader.player.callback.ProgressCallback;

/**
 * 接收 Dialog 点击后的回调
 */
public final class ConfirmCallback implements ProgressCallback {
    public final Callback callback;

    public final boolean confirmed;

    public ConfirmCallback(Callback callback, boolean confirmed) {
        this.callback = callback;
        this.confirmed = confirmed;
    }

    @Override
    public void onStart() {
        // A null callback is allowed, so the dialog can be shown with nobody waiting for its
        // result.
        if (callback != null) {
            callback.onResult(confirmed);
        }
    }

    @Override
    public void onResult(boolean success) {

    }

    @Override
    public void onSuccess(Object payload) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }
}
