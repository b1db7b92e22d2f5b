/*
 * Adapts calls from shelf, pay and JS bridge code to a host object, which every forwarding method
 * casts to NovelSchemeHandler at call time, so the host passed in must be one. Page and callback
 * arguments are wrapped on the way: PageInfo becomes a TitleProvider or AuthorProvider, and
 * Reloadable becomes a ForwardingCallback. Several method pairs differ only in name and route
 * through sendEvent or openUrl.
 */
package app.browser.bridge;

import android.content.Context;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import org.json.JSONObject;

import app.browser.page.PageInfo;
import app.novel.bridge.NovelSchemeHandler;
import app.novel.detail.WebViewHost;
import app.zenbezo.SchemeCallback;
import app.webview.Reloadable;

/**
 * 把调用转交给宿主 {@link WebViewHost}（按 {@link NovelSchemeHandler} 处理）。
 * 所有方法内部均防空，宿主 {@link WebViewHost} 为空时静默失败或返回空结果。
 */
public final class ObnoVikBridge implements SchemeCallback {
    public final WebViewHost host;

    public ObnoVikBridge(WebViewHost host) {
        this.host = host;
    }

    /** 向宿主转交一个 JSON 对象。 */
    public void sendEvent(Context context, JSONObject event) {
        if (host != null) {
            ((NovelSchemeHandler) host).openJsonScheme(context, event);
        }
    }

    /** 将 webview、页面信息与 tab 交给宿主处理。 */
    public void openPage(NovelLightBrowserWebViewWarpper thirdWebViewWarpper, PageInfo page, int tab) {
        if (host != null) {
            // A null wrapper gives the host a null view rather than skipping the call; likewise a
            // null page gives a null provider.
            LightBrowserWebView view = thirdWebViewWarpper == null ? null : thirdWebViewWarpper.z();
            // The TitleProvider's key is the page title, unlike openPageWithCallback, whose
            // AuthorProvider keys on the page URL.
            TitleProvider provider = page == null ? null : new TitleProvider(this, page);
            ((NovelSchemeHandler) host).onWebViewEvent(view, provider, tab);
        }
    }

    /** 将 webview、页面信息与回调交给宿主处理。 */
    public void openPageWithCallback(NovelLightBrowserWebViewWarpper thirdWebViewWarpper, PageInfo page, Reloadable callback) {
        if (host != null) {
            LightBrowserWebView view = thirdWebViewWarpper == null ? null : thirdWebViewWarpper.z();
            AuthorProvider provider = page == null ? null : new AuthorProvider(this, page);
            // Wrapping turns the host's onSuccess into refresh() on the caller's Reloadable; a
            // null callback stays null.
            ForwardingCallback forwardingCallback = callback == null ? null : new ForwardingCallback(this, callback);
            ((NovelSchemeHandler) host).onWebViewAction(view, provider, forwardingCallback);
        }
    }

    /** 交由宿主打开 url，宿主为空时返回 false。 */
    public boolean openUrl(Context context, String url) {
        // The short-circuit keeps the cast from running when host is null.
        return host != null && ((NovelSchemeHandler) host).openScheme(context, url);
    }

    /** 交由宿主打开 url（附带一个布尔标记），宿主为空时返回 false。 */
    public boolean openUrlWithFlag(Context context, String url, boolean isMaster) {
        // isMaster is passed through unchanged; its meaning is left to the handler.
        return host != null && ((NovelSchemeHandler) host).openSchemeWithMode(context, url, isMaster);
    }

    // ---- the same hand-overs under the names the shelf, pay and JS bridge callers use ----

    /** 交由宿主执行一条命令（JSON）。 */
    public void invokeCommand(Context context, JSONObject command) {
        // Same as sendEvent, including the silent no-op for a null host.
        sendEvent(context, command);
    }

    /** 交由宿主执行一条命令或 scheme（文本），宿主为空时返回 false。 */
    public boolean invokeCommand(Context context, String command) {
        // The overload is chosen by argument type: a String goes to openUrl and returns its
        // result, while a JSONObject goes to sendEvent.
        return openUrl(context, command);
    }

    public void openScheme(Context context, JSONObject command) {
        sendEvent(context, command);
    }

    public boolean openScheme(Context context, String command) {
        return openUrl(context, command);
    }

    /**
     * 打开书的贴吧：贴吧由宿主的贴吧插件打开；本应用没有该插件（AdConfig.isPluginInstalled 答 false），
     * 没有可打开的贴吧，返回 false。
     */
    public boolean openForum(Context context, String forumId) {
        return false;
    }

    /** 宿主提供的位置信息：应用不申请定位权限，没有位置可给，返回空对象。 */
    public JSONObject getLocation() {
        return new JSONObject();
    }

    /** 宿主账号的阅读记录云同步：宿主为空时不做；否则强制从服务端拉取整个书架（当前账号由书架任务自取）。 */
    public void sync(Context context, String uid) {
        if (host != null) {
            app.novel.task.CloudSyncUtil.runFullSync(null, true, "", true);
        }
    }

    /** 获取宿主提供的 JSON 数据，宿主为空时返回 null。 */
    public JSONObject getExtraInfo() {
        if (host != null) {
            return ((NovelSchemeHandler) host).getExtraData();
        }
        return null;
    }

    /** 通知宿主后返回 true；宿主为空时返回 false。 */
    public boolean release() {
        if (host != null) {
            ((NovelSchemeHandler) host).isEnabled();
            // True means a host was present and called, whatever isEnabled reported.
            return true;
        }
        return false;
    }
}
