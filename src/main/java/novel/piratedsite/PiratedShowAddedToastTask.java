/*
 * Run as a task, it builds a statistics map for the shelf toast and opens a fixed toast scheme
 * with those values merged in by NovelHelper.addUbcParams. The chapter id falls back from the
 * current cid to the last cid and then to the activity's current URL, and the "value" entry comes
 * from the "fromaction" field of the book's pay-stat extra JSON.
 */
package novel.piratedsite;

import android.text.TextUtils;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.novel.detail.NovelLog;
import app.novel.pay.preview.PayStatsHelper;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;

/**
 * Shows the "added to shelf" toast with its statistics parameters.
 */
public class PiratedShowAddedToastTask implements Runnable {
    public final NovelPiratedDialogActivity activity;
    public final BookInfo book;

    public PiratedShowAddedToastTask(NovelPiratedDialogActivity activity, BookInfo book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void run() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("source", "toast_gotoshelf");
        hashMap.put("page", "reader_close_popup");
        // These three entries are fixed and identical on every run.
        hashMap.put("ubcId", "1053");
        hashMap.put("gid", book.gid);
        // With currentCid empty and lastCid "12", cid becomes "12"; with both empty, the
        // activity's current URL is used as it is.
        String cid = book.currentCid;
        if (TextUtils.isEmpty(cid)) {
            cid = book.lastCid;
            if (TextUtils.isEmpty(cid)) {
                cid = NovelPiratedDialogActivity.getCurrentUrl(activity);
            }
        }
        hashMap.put("cid", cid);
        // Decides the "from" stat by the book's hijack flag rather than by which dialog opened
        // it.
        hashMap.put("from", book.hijack ? "novel_hijack" : "novel_encode");
        // Any failure reading or parsing the extra is logged and leaves "value" out of the map,
        // while the toast still opens below.
        try {
            String extra = PayStatsHelper.getExtra(book.gid);
            hashMap.put("value", new JSONObject(extra).optString("fromaction"));
        } catch (Exception e) {
            e.printStackTrace();
            NovelLog.logErrorMessage(e.toString());
        }
        // The toast scheme is a constant; only hashMap varies between runs, and it is read here
        // after every entry, including the optional value, has been set.
        NovelUiUtils.openUrl(NovelHelper.addUbcParams("baiduboxapp://novel/showNovelToast?param=%7b%22title%22%3a%22%e5%b7%b2%e6%88%90%e5%8a%9f%e5%8a%a0%e5%85%a5%e4%b9%a6%e6%9e%b6%22%2c%22button%22%3a%22%e6%9f%a5%e7%9c%8b%22%2c%22scheme%22%3a%22baiduboxapp%3a%2f%2fappTab%2fselect%3fitem%3dhome%26upgrade%3d0%26params%3d%257B%2522channel%2522%253A%252232%2522%252C%2522ceiling%2522%253A%25221%2522%252C%2522tab_info%2522%253A%257B%2522id%2522%253A%252232%2522%252C%2522name%2522%253A%2522%25E5%25B0%258F%25E8%25AF%25B4%2522%252C%2522canDelete%2522%253A%25221%2522%252C%2522canDegrade%2522%253A%25221%2522%252C%2522canTTS%2522%253A%25220%2522%252C%2522rnInfo%2522%253A%257B%2522bundleId%2522%253A%2522box.rnplugin.feedhn%2522%252C%2522moduleName%2522%253A%2522Novel%2522%257D%257D%252C%2522tab_extend_info%2522%253A%2522%257B%255C%2522fromaction%255C%2522%253A%255C%2522novel_reader%255C%2522%257D%2522%257D%26next%3dbaiduboxapp%253a%252f%252fnovel%252fopenNovelTab%253fparam%253d%25257b%252522fromaction%252522%25253a%252522novel_reader%252522%25252c%252522tab%252522%25253a1000%25257d%22%2c%22ubcParams%22%3a%7b%22source%22%3a%22goshelf%22%2c%22page%22%3a%22toast%22%2c%22from%22%3a%22novel%22%2c%22ubcId%22%3a%22753%22%7d%7d", hashMap));
    }
}
