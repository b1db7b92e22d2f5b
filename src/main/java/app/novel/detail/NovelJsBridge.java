/*
 * Exposes the novel page's JavaScript interface methods to the WebView and forwards each call to a
 * delegate supplied by a plugin. getDelegate returns the delegate field if it is set. Otherwise it
 * logs, asks PluginRegistry to load the plugin with a PluginReadyCallback, and returns null, so a
 * call made before the delegate exists is dropped. Without a delegate, void methods do nothing,
 * boolean methods return false and string methods return null, except getLastReadBookStatus, which
 * returns an empty string. Most methods call getDelegate twice, once to test it and once to
 * forward.
 */
package app.novel.detail;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;

import app.plugin.PluginRegistry;

public class NovelJsBridge extends app.jsbridge.impl.BaseJavaScriptInterface implements app.bridge.NovelJsBridge {
    /**
     * No method in this class assigns it; the methods here only read it.
     */
    public app.bridge.NovelJsBridge delegate;

    /**
     * Only passes the context and web view to the base class, so the delegate starts null.
     */
    public NovelJsBridge(Context ctx, BdSailorWebView sailorWebView) {
        super(ctx, sailorWebView);
    }

    /**
     * Each call made while the delegate is null sends a new plugin request, so repeated page calls
     * before loading finishes each request again. The field is read again after the request, but
     * that value is not returned. A delegate set during the request is therefore seen only on the
     * next call.
     */
    public final app.bridge.NovelJsBridge getDelegate() {
        app.bridge.NovelJsBridge api = this.delegate;
        if (api != null) {
            return api;
        } else {
            if (api == null) {
                Log.i("plg--", "插件是否加载" + true);
                PluginRegistry.instance.requestPlugin(new PluginReadyCallback(this));
            }

            api = this.delegate;
            return null;
        }
    }

    @Override
    @JavascriptInterface
    public void callNativeShare(String data) {
        // When the first getDelegate returns null, the second call is skipped, so each bridge call
        // sends at most one plugin request.
        if (getDelegate() != null) {
            getDelegate().callNativeShare(data);
        }
    }

    @Override
    @JavascriptInterface
    public void closeBeanRechargePage(String data) {
        if (getDelegate() != null) {
            getDelegate().closeBeanRechargePage(data);
        }
    }

    @Override
    @JavascriptInterface
    public void closeBuyChapterPage(String data) {
        if (getDelegate() != null) {
            getDelegate().closeBuyChapterPage(data);
        }
    }

    @Override
    @JavascriptInterface
    public void closeCurrentAndInvoke(String data) {
        if (getDelegate() != null) {
            getDelegate().closeCurrentAndInvoke(data);
        }
    }

    /**
     * Methods without an argument follow the same rule and are dropped while no delegate exists.
     */
    @Override
    @JavascriptInterface
    public void closeWindow() {
        if (getDelegate() != null) {
            getDelegate().closeWindow();
        }
    }

    @Override
    @JavascriptInterface
    public void deleteAccessRecord(String data) {
        if (getDelegate() != null) {
            getDelegate().deleteAccessRecord(data);
        }
    }

    /**
     * Returns false both when the delegate answers false and when no delegate is loaded, so the
     * page cannot tell these apart.
     */
    @Override
    @JavascriptInterface
    public boolean follow(String data) {
        if (getDelegate() != null) {
            return getDelegate().follow(data);
        } else return false;
    }

    /**
     * Returns null while no delegate is set.
     */
    @Override
    @JavascriptInterface
    public String getFollowStatusList(String data) {
        if (getDelegate() != null) {
           return getDelegate().getFollowStatusList(data);
        } else {
            return null;
        }
    }

    /**
     * Unlike the other string methods, this one falls back to an empty string, not null.
     */
    @Override
    @JavascriptInterface
    public String getLastReadBookStatus(String data) {
        if (getDelegate() != null) {
            return getDelegate().getLastReadBookStatus(data);
        } else {
            return "";
        }
    }

    /**
     * As with getFollowStatusList, null here means no delegate was available.
     */
    @Override
    @JavascriptInterface
    public String getRecentAccessRecords(String data) {
       if (getDelegate() != null) {
           return getDelegate().getRecentAccessRecords(data);
       } else {
           return null;
       }
    }

    @Override
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String data) {
        if (getDelegate() != null) {
            return getDelegate().invokeTiebaPlugin(data);
        } else return false;
    }

    /**
     * Reports false while no delegate is set.
     */
    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        if (getDelegate() != null) {
            return getDelegate().isNightMode();
        } else {
            return false;
        }
    }

    @Override
    @JavascriptInterface
    public void novelPageLoadComplete(String data) {
       if (getDelegate() != null) {
           getDelegate().novelPageLoadComplete(data);
       }
    }

    @Override
    @JavascriptInterface
    public void novelSubIAP(String data) {
        if (getDelegate() != null) {
           getDelegate().novelSubIAP(data);
        }
    }

    @Override
    @JavascriptInterface
    public void onTabSwitch(String data) {
        if (getDelegate() != null) {
           getDelegate().onTabSwitch(data);
        }
    }

    @Override
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String data) {
        if (getDelegate() != null) {
           getDelegate().onUserReceiveNewCoupon(data);
        }
    }

    @Override
    @JavascriptInterface
    public void openBeanRechargePage(String data) {
        if (getDelegate() != null) {
           getDelegate().openBeanRechargePage(data);
        }
    }

    /**
     * Returns false without a delegate, and the page sees that the same as the delegate answering
     * false.
     */
    @Override
    @JavascriptInterface
    public boolean openCatalog(String data) {
        if (getDelegate() != null) {
           return getDelegate().openCatalog(data);
        } else {
            return false;
        }
    }

    @Override
    @JavascriptInterface
    public boolean openReader(String data) {
        if (getDelegate() != null) {
            return getDelegate().openReader(data);
        } else {
            return false;
        }
    }

    @Override
    @JavascriptInterface
    public boolean openSubPage(String data) {
        if (getDelegate() != null) {
            return getDelegate().openSubPage(data);
        } else {
            return false;
        }
    }

    @Override
    @JavascriptInterface
    public void pageVisibility(String data) {
        if (getDelegate() != null) {
           getDelegate().pageVisibility(data);
        }
    }

    /**
     * Reads the field directly instead of calling getDelegate. While no delegate is set, this call
     * is dropped without starting a plugin request.
     */
    @Override
    @JavascriptInterface
    public void pullToRefresh(String data) {
        if (delegate != null) {
            delegate.pullToRefresh(data);
        }
    }

    @Override
    @JavascriptInterface
    public void pullToRefreshFinished(String data) {
        if (getDelegate() != null) {
           getDelegate().pullToRefreshFinished(data);
        }
    }

    @Override
    @JavascriptInterface
    public void purchaseNovel(String data) {
        if (getDelegate() != null) {
           getDelegate().purchaseNovel(data);
        }
    }

    /**
     * Returns null with no delegate, after the same plugin request as the other methods.
     */
    @Override
    @JavascriptInterface
    public String readInfo(String data) {
        if (getDelegate() != null) {
           return getDelegate().readInfo(data);
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public String readPurchaseStatus(String data) {
        if (getDelegate() != null) {
            return getDelegate().readPurchaseStatus(data);
        }
        else {
            return null;
        }
    }

    @Override
    @JavascriptInterface
    public void readPurchasedNovel(String data) {
        if (getDelegate() != null) {
            getDelegate().readPurchasedNovel(data);
        }
    }

    @Override
    @JavascriptInterface
    public void refreshBottomButton(String data) {
        if (getDelegate() != null) {
           getDelegate().refreshBottomButton(data);
        }
    }

    @Override
    @JavascriptInterface
    public void setNativeTabSwipe(String data) {
        if (getDelegate() != null) {
           getDelegate().setNativeTabSwipe(data);
        }
    }

    /**
     * Answers false while no delegate is set, whatever the shelf holds.
     */
    @Override
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        if (getDelegate() != null) {
            return getDelegate().shelfContainsOLNovel();
        } else return false;
    }

    @Override
    @JavascriptInterface
    public void showBottomButton(String data) {
        if (getDelegate() != null) {
           getDelegate().showBottomButton(data);
        }
    }

    @Override
    @JavascriptInterface
    public void showNewUserBonus(String data) {
        if (getDelegate() != null) {
           getDelegate().showNewUserBonus(data);
        }
    }

    @Override
    @JavascriptInterface
    public void showShelfPositionGuide() {
        if (getDelegate() != null) {
            getDelegate().showShelfPositionGuide();
        }
    }

    @Override
    @JavascriptInterface
    public void toastWithTypes(String data) {
        if (getDelegate() != null) {
           getDelegate().toastWithTypes(data);
        }
    }

    @Override
    @JavascriptInterface
    public void ubcTimeReport(String data) {
        if (getDelegate() != null) {
           getDelegate().ubcTimeReport(data);
        }
    }

    @Override
    @JavascriptInterface
    public void updateEnterDetailPageTime(String data) {
        if (getDelegate() != null) {
           getDelegate().updateEnterDetailPageTime(data);
        }
    }

    /**
     * false means either that the delegate returned false or that no delegate is loaded.
     */
    @Override
    @JavascriptInterface
    public boolean updatePurchaseStatus(String data) {
        if (getDelegate() != null) {
           return getDelegate().updatePurchaseStatus(data);
        } else {
            return false;
        }
    }
}
