/*
 * Checks that BaseJavaScriptInterface.sendResult turns its JSON result into a call to the named
 * page function, evaluated in the WebView on the main thread. With an empty function name, nothing
 * is sent.
 */
package app.jsbridge.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.browser.sailor.BdSailorWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class BaseJavaScriptInterfaceTest {

    @Test
    public void resultIsHandedToThePageCallbackOnTheUiThread() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BdSailorWebView webView = new BdSailorWebView(page);
        page.setContentView(webView);
        // An empty anonymous subclass is enough here; no method is overridden.
        BaseJavaScriptInterface bridge = new BaseJavaScriptInterface(page, webView) { };

        bridge.sendResult(new JSONObject().put("status", 0), "onShelfResult");
        // The evaluation is posted to the UI thread, so the main looper is idled before the last
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The JSON is inlined as the single argument: the name onShelfResult and the object
        // {"status":0} give javascript:onShelfResult({"status":0});.
        assertEquals("javascript:onShelfResult({\"status\":0});", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void noCallbackNameMeansNothingIsSentToThePage() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BdSailorWebView webView = new BdSailorWebView(page);
        page.setContentView(webView);
        BaseJavaScriptInterface bridge = new BaseJavaScriptInterface(page, webView) { };

        bridge.sendResult(new JSONObject().put("status", 0), "");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }
}
