/*
 * Runnable that shows the common network-error toast using the application context, so it does not
 * depend on the page that created it. The constructor ignores its argument.
 */
package app.novel.detail;

import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.toast.ToastBuilder;

public class NetErrorToastTask implements Runnable {
    public NetErrorToastTask(NovelRedirectCallback page) {
    }

    @Override
    public void run() {
        ToastBuilder.create(AppEnv.getAppContext(), R.string.novel_common_net_error).show(true);
    }
}
