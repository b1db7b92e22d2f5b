/*
 * Handles the result of a redirect request for the bookshelf tab. A "detail" label opens the
 * detail activity with a POST to the search URL and uses the payload's timestamp field as the book
 * gid. A "content" label with a non-empty payload opens the reader activity at that URL, after
 * adding frombox to its data JSON. Any other label, or a null result, does nothing; an error posts
 * message 4 to the tab's message handler.
 */
package app.novel.shelf.tab.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

import ad.data.bean.TimedPayload;
import novel.util.AdListener;
import novel.util.NovelUtils;
import app.data.model.TaskRegistry;

public class NovelRedirectCallback implements AdListener {
   public final NovelBookShelfTab shelfTab;

   public NovelRedirectCallback(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void onSuccess(Object result) {
      TimedPayload redirect = (TimedPayload)result;
      if (redirect != null) {
         // TextUtils.isEmpty rules out null before equals; "detail" takes this branch even when
         // the payload is empty.
         if (!TextUtils.isEmpty(redirect.label) && redirect.label.equals("detail")) {
            String requestUrl = NovelUtils.getSearchUrl();
            StringBuilder builder = new StringBuilder();
            builder.append(requestUrl);
            builder.append("&type=detail");
            requestUrl = builder.toString();
            // timestampMillis is used here as the book gid that buildThirdNovelData receives.
            long gid = redirect.timestampMillis;
            builder = new StringBuilder();
            builder.append("data=");
            builder.append(NovelBookShelfTab.buildThirdNovelData(this.shelfTab, gid));
            // The POST body is a single form field: "data=" followed by whatever
            // buildThirdNovelData returns for this gid.
            String postData = builder.toString();
            Intent intent = new Intent(NovelBookShelfTab.getTabContext(this.shelfTab), DiscoveryNovelDetailActivity.class);
            intent.putExtra("key_request_url", requestUrl);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", postData);
            intent.putExtra("key_novel_title", "书籍详情");
            intent.putExtra("key_need_params", true);
            // NEW_TASK is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelBookShelfTab.getTabContext(this.shelfTab).startActivity(intent);
            if (NovelBookShelfTab.debugEnabled) {
               Log.d("NovelBookShelfTab", "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
               Log.d("NovelBookShelfTab", "detail gid " + gid);
               Log.d("NovelBookShelfTab", "intent " + intent.toString());
            }
         } else if (!TextUtils.isEmpty(redirect.label) && redirect.label.equals("content") && !TextUtils.isEmpty(redirect.payload)) {
            String contentUrl = redirect.payload;

            // Add "frombox" to the JSON of the "data" query parameter.
            try {
               // A missing data parameter or invalid JSON throws, and the catch below leaves
               // contentUrl as it was received.
               String data = URLDecoder.decode(Uri.parse(contentUrl).getQueryParameter("data"), "UTF-8");
               JSONObject dataJson = new JSONObject(data);
               dataJson.put("frombox", true);
               String newData = dataJson.toString();
               // This is a plain text replace of the encoded old JSON with the encoded new JSON.
               // If that encoded form does not appear verbatim in the URL, the URL stays
               // unchanged.
               contentUrl = contentUrl.replace(URLEncoder.encode(data), URLEncoder.encode(newData));
            } catch (Exception e) {
               e.printStackTrace();
            }

            // processUrl turns the content URL into the start URL that the reader activity
            // receives.
            String startUrl = TaskRegistry.processUrl(contentUrl);
            Intent intent = new Intent(NovelBookShelfTab.getTabContext(this.shelfTab), NovelObnoVikActivity.class);
            intent.putExtra("bdsb_light_start_url", startUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelBookShelfTab.getTabContext(this.shelfTab).startActivity(intent);
            if (NovelBookShelfTab.debugEnabled) {
               Log.d("NovelBookShelfTab", "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
               Log.d("NovelBookShelfTab", "o2o URL " + startUrl);
               Log.d("NovelBookShelfTab", "intent " + intent.toString());
            }
         }
      }

   }

   @Override
   public void onError() {
      if (NovelBookShelfTab.debugEnabled) {
         Log.d("NovelBookShelfTab", " NovelRedirectTask onFail ");
      }

      // Failure goes out as message 4 on the message handler, not on the refresh handler that the
      // other shelf callbacks use.
      Message.obtain(NovelBookShelfTab.getMessageHandler(this.shelfTab), 4).sendToTarget();
   }
}
