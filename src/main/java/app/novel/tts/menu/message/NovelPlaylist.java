/*
 * Loads and serves recommended books for the player's ad view. loadPlaylist sends requests with
 * the current book key and retryCount. ListLoadCallback and ListResultTask route the reply back to
 * the main thread and store non-empty lists in the static playlistItems cache, which all instances
 * share. On failure they fall back to postLoad, which replays the cache through ListReadyTask.
 * openDetail opens a cached book's detail page and then closes the reader.
 */
package app.novel.tts.menu.message;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.reader.tts.widget.VoicePlayerAdView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.novel.detail.model.RecommendBook;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.callback.CatalogCallback;
import app.novel.request.RecommendRequest;
import app.novel.tts.reward.stats.TtsFlowStat;
import app.novel.tts.reward.stats.TtsReaderStats;
import app.util.text.builder.TextBuilder;
import novel.shelf.guide.NovelHelper;
import novel.util.AdRequest;
import novel.util.NovelUtils;

public class NovelPlaylist implements VoicePlayerAdView.AdCallback {

    /**
     * Static cache shared across instances. It is null until the first non-empty result and is
     * replaced only by a non-empty list.
     */
    public static List<RecommendBook> playlistItems;
    /**
     * Built once, at class initialization, from the novel base URL.
     */
    public static final String detailUrl = NovelUtils.getBoxNovelUrl() + "/detail?action=novel&type=detail";
    public CatalogCallback listener;
    /**
     * Sent with each request. retryLoad raises it before loading, and a failed auto-retry lowers
     * it again, so 1 becomes 2 and then returns to 1.
     */
    public int retryCount = 1;

    public NovelPlaylist(CatalogCallback catalogsCall) {
        this.listener = catalogsCall;
    }

    @Override
    public void openDetail(int position) {
        // With no cache or an out-of-range position, the method returns early: no click is
        // reported and the reader stays open.
        if (NovelPlaylist.playlistItems == null || position >= NovelPlaylist.playlistItems.size() || position < 0) {
            return;
        }
        TtsReaderStats.getInstance().reportRecommendClick();
        RecommendBook item = NovelPlaylist.playlistItems.get(position);
        // A null entry skips the launch but still falls through to closing the reader below.
        if (item != null) {
            Intent intent = new Intent(AppEnv.getAppContext(), DiscoveryNovelDetailActivity.class);
            JSONObject json = new JSONObject();
            try {
                json.put("gid", item.gid);
                json.put("fromaction", NovelHomeActivity.comeFrom);
                json.put("frombox", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The post body is the text data= followed by the JSON object holding gid, fromaction
            // and frombox.
            String str = TextBuilder.begin("data=").append(json.toString()).toString();
            String title = item.title;
            intent.putExtra("key_request_url", NovelPlaylist.detailUrl);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", str);
            intent.putExtra("key_novel_title", title);
            intent.putExtra("key_need_params", true);

            JSONObject objJson = new JSONObject();
            JSONArray arrJson = new JSONArray();
            // The toolbar setting becomes the JSON text {"toolids":["3"]}.
            arrJson.put("3");

            try {
                objJson.put("toolids", arrJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            intent.putExtra("toolbaricons", objJson.toString());
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnv.getAppContext().startActivity(intent);
        }
        // Runs after any launch attempt, so the reader closes and its destruction is recorded even
        // when the item was null.
        ReaderState.getInstance().close();
        TtsFlowStat.getInstance().onReaderDestroyed();
    }

    /**
     * Does nothing when no book is open. Otherwise it sends a request whose outcome reaches
     * ListLoadCallback with the given autoRetry.
     */
    public final void loadPlaylist(final boolean autoRetry) {
        if (ReaderState.getInstance().bookInfo == null) {
            return;
        }
        String bookId = ReaderState.getInstance().bookInfo.bookKey;
        AdRequest request = new RecommendRequest(bookId, this.retryCount);
        request.listener = new ListLoadCallback(this, autoRetry);
        request.execute();
    }

    public static void refreshPlaylist(NovelPlaylist novelPlaylist) {
        novelPlaylist.postLoad();
    }

    public static int decrementRetry(NovelPlaylist novelPlaylist) {
        // Post-decrement: it returns the count before lowering it, for example returning 2 and
        // leaving 1.
        return novelPlaylist.retryCount--;
    }

    public static CatalogCallback getListener(NovelPlaylist novelPlaylist) {
        return novelPlaylist.listener;
    }

    @Override
    public void retryLoad() {
        TtsReaderStats.getInstance().reportSwitchSourceClick();
        // Incrementing before loadPlaylist makes the new request carry the raised count.
        retryCount++;
        loadPlaylist(true);
    }

    @Override
    public void notifyListener() {
        // A non-empty cache is shown at once, with no size threshold. A fresh load without
        // auto-retry then always follows.
        if (playlistItems != null && playlistItems.size() > 0 && listener != null) {
            listener.onCatalogsFailed();
            listener.onCatalogsLoaded(playlistItems);
        }
        loadPlaylist(false);
    }

    /**
     * Hands ListReadyTask to the main thread so the listener is called there.
     */
    public final void postLoad() {
        NovelHelper.postToMainThread(new ListReadyTask(this));
    }
}
