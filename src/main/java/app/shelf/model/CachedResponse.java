package app.shelf.model;

import android.text.TextUtils;

import java.util.ArrayList;

import novel.lib.core.feature.page.download.model.DownloadChapter;
import app.novel.reader.NovelUtility;
import com.google.gson.annotations.SerializedName;

public class CachedResponse {
    public String author;
    public int count;
    public String coverUrl;
    public long fetchTime;
    @SerializedName("items")
    public ArrayList<DownloadChapter> items;
    public boolean loaded;
    public String name;
    public int page;
    public int status;
    /** The download page's top tip and banner text; vipState 1: the user is VIP; dataState 1: the page has its data. */
    public String topTip = "";
    public String bannerText = "";
    public int vipState;
    public int dataState;

    // Expired when never fetched or fetched at least one minute ago
    public boolean isExpired() {
        if (this.fetchTime == -1) {
            return true;
        }
        boolean expired = System.currentTimeMillis() - this.fetchTime >= 60000;
        // Deletes the latest catalog file only when a fetched response is found to be
        // expired.
        if (expired) {
            NovelUtility.deleteCatalogFile(String.valueOf(NovelUtility.getLatestCacheId()));
        }
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        return expired;
    }
}
