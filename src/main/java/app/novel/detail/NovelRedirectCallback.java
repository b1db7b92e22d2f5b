/*
 * Opens the novel page that a redirect lookup points to, starting the activity from the
 * application context. A detail label opens the book detail activity with a POST to the search
 * URL. A content label with a payload marks the payload URL's data parameter with frombox and
 * opens that URL in NovelObnoVikActivity. Other labels, or a null result, do nothing. A lookup
 * error posts a NetErrorToastTask to the main thread.
 */
package app.novel.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.TimedPayload;
import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.util.text.builder.TextBuilder;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;
import novel.util.NovelUtils;

/**
 * 小说跳转结果回调
 *
 */
public class NovelRedirectCallback implements AdListener {
	public final String fromAction;

	@Override
	public void onSuccess(Object result) {
		TimedPayload stream = (TimedPayload) result;
		if (stream != null) {
			if (!TextUtils.isEmpty(stream.label) && stream.label.equals("detail")) {
				// The gid sent to the server comes from the payload's timestampMillis field.
				long gid = stream.timestampMillis;
				String url = NovelUtils.getSearchUrl() + "&type=detail";
				JSONObject data = new JSONObject();
				try {
					data.put("gid", gid);
					data.put("fromaction", fromAction);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The POST body is form style, for example data={"gid":42,"fromaction":"x"}.
				String postData = TextBuilder.create("data=").append(data.toString()).toString();
				Intent intent = new Intent(AppEnv.getAppContext(),
						DiscoveryNovelDetailActivity.class);
				intent.putExtra("key_request_url", url);
				intent.putExtra("key_request_method", "post");
				intent.putExtra("key_request_postdata", postData);
				intent.putExtra("key_novel_title", "书籍详情");
				intent.putExtra("key_need_params", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// NEW_TASK is required because the activity is started from the application
				// context rather than from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppEnv.getAppContext().startActivity(intent);
				Log.d(NovelSchemeHandler.TAG, "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
				Log.d(NovelSchemeHandler.TAG, "detail gid " + gid);
				Log.d(NovelSchemeHandler.TAG, TextBuilder.create("intent ").append(intent.toString()).toString());
			} else if (!TextUtils.isEmpty(stream.label) && stream.label.equals("content") && !TextUtils.isEmpty(stream.payload)) {
				String url = stream.payload;
				try {
					Uri videoUri = Uri.parse(url);
					String encode = videoUri.getQueryParameter("data");
					String decode = URLDecoder.decode(encode, "UTF-8");
					JSONObject dataJson = new JSONObject(decode);
					dataJson.put("frombox", true);
					String newData = dataJson.toString();
					// For data {"a":1} the URL gets {"a":1,"frombox":true}. The replace takes
					// effect only when the URL holds the data in exactly URLEncoder's form. Any
					// parse failure keeps the URL unchanged.
					url = url.replace(URLEncoder.encode(decode), URLEncoder.encode(newData));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The URL is wrapped by TaskRegistry.wrapUrl before launch, whether or not the
				// frombox edit succeeded.
				url = TaskRegistry.wrapUrl(url);
				Intent intent = new Intent(AppEnv.getAppContext(),
						NovelObnoVikActivity.class);
				intent.putExtra("bdsb_light_start_url", url);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppEnv.getAppContext().startActivity(intent);
				Log.d(NovelSchemeHandler.TAG, "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
				TextBuilder.log("o2o URL ", url, NovelSchemeHandler.TAG);
				Log.d(NovelSchemeHandler.TAG, TextBuilder.create("intent ").append(intent.toString()).toString());
			}
		}
	}

    public NovelRedirectCallback(NovelSchemeHandler host, String fromAction) {
        this.fromAction = fromAction;
    }

    @Override
    public void onError() {
        NovelHelper.postToMainThread(new NetErrorToastTask(this));
    }
}
