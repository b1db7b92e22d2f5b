/*
 * Handles the redirect result as a TimedPayload. A "detail" label opens the detail page as a POST
 * built from the activity's gid JSON. A "content" label with a payload opens that URL in the light
 * browser after marking its data parameter. A failure posts a message to the activity's handler.
 */
package core.core.novel.bookshelf.common.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;

import app.data.model.TaskRegistry;
import ad.data.bean.TimedPayload;
import novel.util.AdListener;
import novel.util.NovelUtils;

/**
 * Answer of the redirect request for a third-party book opened from the group page: "detail"
 * opens the book's detail page, "content" the book's own page in the light browser; a failure
 * shows the network error.
 */
public class RedirectCallback implements AdListener {
    public final NovelShelfGroupActivity activity;

    public RedirectCallback(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        TimedPayload redirect = (TimedPayload) result;
        // A null result or an empty label does nothing, not even the debug log.
        if (redirect == null || TextUtils.isEmpty(redirect.label)) {
            return;
        }
        if (redirect.label.equals("detail")) {
            String requestUrl = NovelUtils.getSearchUrl() + "&type=detail";
            Intent intent = new Intent(activity, DiscoveryNovelDetailActivity.class);
            intent.putExtra("key_request_url", requestUrl);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", "data=" + activity.buildGidJson(redirect.timestampMillis));
            intent.putExtra("key_novel_title", "书籍详情");
            intent.putExtra("key_need_params", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (redirect.label.equals("content") && !TextUtils.isEmpty(redirect.payload)) {
            String contentUrl = redirect.payload;
            try {
                // getQueryParameter already returns a decoded value, which is decoded once more
                // here. A missing or non-JSON data parameter throws, and the catch keeps the URL
                // unchanged.
                String data = URLDecoder.decode(Uri.parse(contentUrl).getQueryParameter("data"), "UTF-8");
                JSONObject dataJson = new JSONObject(data);
                dataJson.put("frombox", true);
                // Swaps every occurrence of the form-encoded old JSON for the encoded new one. If
                // the URL doesn't hold it in exactly that encoding, the URL stays as it was.
                contentUrl = contentUrl.replace(URLEncoder.encode(data), URLEncoder.encode(dataJson.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(activity, NovelObnoVikActivity.class);
            intent.putExtra("bdsb_light_start_url", TaskRegistry.processUrl(contentUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        // Logged for every non-empty label, including those that opened nothing, such as "content"
        // with an empty payload.
        if (NovelShelfGroupActivity.isDebug) {
            Log.d("NovelShelfGroupActivity", "NovelRedirectTask onSuccess : " + redirect.label);
        }
    }

    @Override
    public void onError() {
        // Sends a message with what 4 to the activity's handler, which does the error handling on
        // its own thread.
        Message.obtain(activity.handler, 4).sendToTarget();
    }
}
