package u141d.u141d.u37a.u2c9.browserview;

import android.app.Activity;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

public class BackOrFinishRunnable implements Runnable {
    public final WebViewHolder holder;

    @Override // java.lang.Runnable
    public void run() {
        if (LightBrowserWebView.getWebView(this.holder.view).canGoBack()) {
            this.holder.view.goBack();
            return;
        }
        Activity activity = (Activity) LightBrowserWebView.getHostContext(this.holder.view);
        if (activity != null) {
            activity.finish();
        }
    }

    public BackOrFinishRunnable(WebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }
}
