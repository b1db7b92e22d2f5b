package app.novel.sdk.framework.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The layer a page shown as a dialog sits on: the enter settings are applied when the page takes
 * the layer (colour behind the content, full screen, outside touches), the exit settings when it
 * leaves.
 */
public class DialogLayer {
    public final Activity activity;
    public DialogConfigBuilder.DialogConfig enterConfig;
    public DialogConfigBuilder.DialogConfig exitConfig;

    public DialogLayer(Activity activity) {
        this.activity = activity;
    }

    public void setEnterConfig(DialogConfigBuilder.DialogConfig config) {
        this.enterConfig = config;
    }

    public void setExitConfig(DialogConfigBuilder.DialogConfig config) {
        this.exitConfig = config;
    }

    /** The page takes the layer: its window shows the layer's colour behind the content. */
    public void enter() {
        apply(enterConfig);
    }

    /** The page leaves the layer. */
    public void exit() {
        apply(exitConfig);
    }

    private void apply(DialogConfigBuilder.DialogConfig config) {
        if (config == null || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(config.backgroundColor));
        if (config.fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.setFinishOnTouchOutside(config.outsideCancel || config.canceledOnTouch);
        View content = window.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(ReaderLayoutUtil.left, ReaderLayoutUtil.top, ReaderLayoutUtil.right,
                    ReaderLayoutUtil.bottom);
        }
    }
}
