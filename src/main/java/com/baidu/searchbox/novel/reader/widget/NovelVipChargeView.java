/*
 * A card view that hosts a VIP charge web page and also acts as a guide callback. Construction
 * inflates the layout into the card and then runs initView. initView wires up a light browser with
 * its own error and loading views, a client that keeps navigation inside the same web view, a
 * JavaScript bridge and a pre-draw listener. Callers then set a callback name, which is loaded as
 * the page address, plus an optional close listener and the close-toast flag that onHide checks.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;

import novel.jsbridge.NovelJsInterface;
import novelkit.core.base.feature.logic.charge.VipCallbackRunnable;
import novelkit.core.base.feature.logic.charge.VipChargeCloseClickListener;
import novelkit.core.base.feature.logic.charge.VipChargePreDrawListener;
import novelkit.core.base.feature.logic.charge.VipChargeRetryClickListener;
import novel.shelf.guide.NovelHelper;
import novelkit.core.base.feature.model.NovelVipCloseEvent;
import novel.ad.util.NovelUiUtils;
import app.toast.ToastBuilder;
import app.browser.bridge.AppEnv;
import novelkit.core.base.platform.web.client.NovelWebViewClient;
import app.webview.browser.view.ActivityController;
import app.theme.NightMode;

public class NovelVipChargeView extends RelativeCardView  implements NovelFloatGuideActivity.GuideCallback {

    public ImageView closeButton;
    public NovelLightBrowserView browserView;
    public NovelLightBrowserWebViewWarpper webViewWrapper;
    public String callbackName;
    /**
     * Set only through setNeedShowCloseToast. When true, each onHide call shows a toast and posts
     * a close event.
     */
    public boolean needShowCloseToast;

    @Override
    public void onShow(Activity guideActivity) {

    }

    @Override
    public void onFinish(Activity guideActivity) {

    }

    @Override
    public void onHide(Activity guideActivity) {
        if (needShowCloseToast) {
            ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_download_list_toast_uncheck).show(false);
            NovelHelper.postEvent(new NovelVipCloseEvent());
        }
    }

    static class VipChargeWebClient extends NovelWebViewClient {
        public VipChargeWebClient() {
        }

        @Override
        public void onPageStarted(ActivityController activityController, String s, Bitmap bitmap) {
            super.onPageStarted(activityController, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(ActivityController activityController, String s) {
            if (activityController.webView != null) {
                activityController.webView.loadUrl(s);
            }
            return true;
        }

        @Override
        public void onPageFinished(ActivityController activityController, String s) {
            super.onPageFinished(activityController, s);
        }
    }

    public NovelVipChargeView(Context context) {
        // The one- and two-argument constructors both reach the three-argument one with defStyle
        // 0, so every construction path inflates and initializes.
        this(context, null, 0);
    }

    public NovelVipChargeView(Context context,
                              AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelVipChargeView(Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this card, which
        // initView's lookups rely on.
        inflater.inflate(R.layout.novel_vip_charge_layout, this, true);
        initView();
    }

    // Accessors used by the listeners of this view.
    public static ImageView getCloseButton(NovelVipChargeView view) {
        return view.closeButton;
    }

    public static NovelLightBrowserView getBrowserView(NovelVipChargeView view) {
        return view.browserView;
    }

    public static String getCallbackName(NovelVipChargeView view) {
        return view.callbackName;
    }

    public static NovelLightBrowserWebViewWarpper getWebViewWrapper(NovelVipChargeView view) {
        return view.webViewWrapper;
    }

    public final void initView() {
        closeButton = findViewById(R.id.vip_charge_close);
        closeButton.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_vip_charge_close));
        ViewGroup content = findViewById(R.id.vip_charge_content);

        // The wrapper and activity controller are both taken from this browser view, so the
        // JavaScript interface and web view below belong to the same page.
        browserView = new NovelLightBrowserView(getContext(), 2);
        webViewWrapper = browserView.getObnoVikWebViewWarpper();
        NovelNetworkErrorView v = new NovelNetworkErrorView(getContext());
        // Style 2 in night mode, 0 otherwise
        v.setStyle(!NightMode.isNightMode() ? 0 : 2);
        v.setTextButtonClickListener(new VipChargeRetryClickListener(this));
        browserView.setErrorView(v);
        browserView.setLoadingView(createLoadingView());
        VipChargeWebClient client = new VipChargeWebClient();
        browserView.setExternalWebViewClient(client);
        ActivityController activityController = webViewWrapper.getActivityController();
        NovelJsInterface jsIf = new NovelJsInterface(getContext(), webViewWrapper.getActivityController());
        WebView webView = activityController.webView;
        if (webView != null) {
            // The bridge is registered only when the controller already has a web view; otherwise
            // no interface is added and no error is raised.
            webView.addJavascriptInterface(jsIf, "Bdbox_android_novel");
        }
        content.addView(browserView);
        // Registered last, once the browser is inside content, and given both this view and that
        // container.
        getViewTreeObserver().addOnPreDrawListener(new VipChargePreDrawListener(this, content));
    }

    public final View createLoadingView() {
        LoadingView loadingView = new LoadingView(getContext());
        loadingView.setMsg(R.string.novel_loading);
        return loadingView;
    }

    public void setCallbackName(String callback) {
        callbackName = callback;
        // The name is always stored, and it is loaded as the page address when a browser exists.
        // Calling this again loads the new value.
        if (browserView != null) {
            browserView.loadUrl(callbackName);
        }
    }

    public void setNeedShowCloseToast(boolean needShow) {
        needShowCloseToast = needShow;
    }

    public void setOnCloseListener(OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays in place. The given listener
        // is wrapped together with this view rather than set directly.
        if (closeButton != null && listener != null) {
            closeButton.setOnClickListener(new VipChargeCloseClickListener(this, listener));
        }
    }

    @Override
    public void notifyVipCallback(Activity activity) {
        // The name comes from default shared preferences, not from the callbackName field. It is
        // an empty string when nothing was stored, and the runnable is still posted in that case.
        final String callbackName = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("key_vip_callback_name", "");
        if (webViewWrapper != null) {
            WebView webView = webViewWrapper.getActivityController().webView;
            if (webView != null) {
                // The runnable runs 300 ms later via the web view's post queue. It is skipped
                // entirely if the wrapper or its web view is null.
                webView.postDelayed(new VipCallbackRunnable(this, callbackName), 300L);
            }
        }
    }
}
