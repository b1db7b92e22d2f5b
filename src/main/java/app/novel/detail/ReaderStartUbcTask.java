/*
 * Builds one statistics event for reader start-up and sends it through the cache store's sender.
 * Top-level fields hold the channel, the origin, the fixed page name reader and the source. The
 * other five constructor strings go into an ext object, which is stored as a JSON string, not as a
 * nested object.
 */
package app.novel.detail;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.ubc.StatEventSender;
import app.novel.pay.preview.PayStatsHelper;
import novel.shelf.guide.NovelHelper;

public final class ReaderStartUbcTask implements Runnable {
    public final String source, duration, gid, cid, animType, pageType;

    public ReaderStartUbcTask(String source, String duration, String gid, String cid, String animType, String pageType) {
        this.source = source; this.duration = duration;
        this.gid = gid; this.cid = cid;
        this.animType = animType; this.pageType = pageType;
    }

    @Override
    public void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("value", PayStatsHelper.channel);
            json.put("from", PayStatsHelper.getFrom());
            json.put("page", "reader");
            // org.json removes a key whose value is null, so a null argument leaves that field
            // out; for example, a null cid gives an ext with no cid key.
            json.put("source", source);
            JSONObject ext = new JSONObject();
            ext.put("duration", duration);
            ext.put("gid", gid);
            ext.put("cid", cid);
            ext.put("anim_type", animType);
            ext.put("page_type", pageType);
            // Only the start_reader source gets the shared reader parameters added to ext.
            if (TextUtils.equals(source, "start_reader")) {
                ReaderStats.addCommonParams(ext);
            }
            // ext is turned into a string here, after all its fields are added, so anything put
            // into ext after this line would not be sent.
            json.put("ext", ext.toString());
            NovelLog.logDebugWithTag("NovelPerformanceUbc", "readerStart ext = " + ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is still sent if building the JSON failed part way, and it carries the fields
        // put before the exception. It is skipped only when the sender has no manager.
        StatEventSender sender = NovelHelper.getCacheStore();
        String payload = sender.translateValue(json.toString());
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().onEvent("580", payload);
        }
    }
}
