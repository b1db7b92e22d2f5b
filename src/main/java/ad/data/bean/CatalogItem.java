/*
 * Holds one entry of a book's chapter catalog: its id, source, title, download state, content
 * offsets, pricing and lock flags, and links. Instances come either from Gson, which uses the
 * annotated keys cid, ctsrc, title and public_status, or from fromJson, which reads those keys and
 * several more by hand. Every other field is filled through the setters or by direct field access.
 */
package ad.data.bean;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.annotations.SerializedName;

public class CatalogItem {
    @SerializedName("cid")
    public String chapterId;
    @SerializedName("ctsrc")
    public String source;
    @SerializedName("title")
    public String title;
    public int downloadState;
    public String note;
    public String datapath;
    public int contentOffsetStart;
    public int contentOffsetEnd;
    /**
     * fromJson reads this from the JSON key update_time, and it stays 0 when that key is absent.
     */
    public long updateTime = 0;
    @SerializedName("public_status")
    public int publicStatus;
    public String lockReason;
    public String subtitle;
    /**
     * A string flag where only the exact value "1" means free, as isFree tests. This default
     * matches the fallback that fromJson uses.
     */
    public String free = "1";
    /**
     * This default also matches the fallback that fromJson uses when the encrypt key is missing.
     */
    public String encrypt = "0";
    public int purchase = 0;
    public String url;
    public String sourceUrl;

    public CatalogItem() {

    }

    public CatalogItem(String source, String title) {
        this.source = source;
        this.title = title;
    }

    /**
     * Returns null for a null object. It also returns null when ctsrc or title is missing, because
     * getString then throws and the exception is printed and swallowed before catalogItem is
     * assigned. Every other key is optional and falls back to the default given in its opt call.
     * For example, {"ctsrc":"a","title":"b"} yields free "1", encrypt "0", offsets 0, purchase 0
     * and a null chapter id.
     */
    public static CatalogItem fromJson(JSONObject chapter) {
        if (chapter == null)
            return null;
        CatalogItem catalogItem = null;
        try {
            catalogItem = new CatalogItem(chapter.getString("ctsrc"), chapter.getString("title"));
            catalogItem.setChapterId(chapter.optString("cid", null));
            catalogItem.setContentOffsetStart(chapter.optInt("contentOffsetStart", 0));
            catalogItem.setContentOffsetEnd(chapter.optInt("contentOffsetEnd", 0));
            catalogItem.setFree(chapter.optString("free", "1"));
            catalogItem.setPublicStatus(chapter.optInt("public_status", 0));
            catalogItem.setEncrypt(chapter.optString("encrypt", "0"));
            // The JSON key is update_time, which differs from the field name.
            catalogItem.setUpdateTime(chapter.optLong("update_time", 0));
            catalogItem.setPurchase(chapter.optInt("purchase", 0));
            // When absent, datapath and url become null rather than an empty string.
            catalogItem.setDatapath(chapter.optString("datapath", null));
            catalogItem.setUrl(chapter.optString("url", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return catalogItem;
    }


    public String getSource() {
        return source;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }


    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownloadState() {
        return downloadState;
    }


    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setContentOffsetStart(int contentOffsetStart) {
        this.contentOffsetStart = contentOffsetStart;
    }

    public void setContentOffsetEnd(int contentOffsetEnd) {
        this.contentOffsetEnd = contentOffsetEnd;
    }

    public int getContentOffsetStart() {
        return contentOffsetStart;
    }

    public int getContentOffsetEnd() {
        return contentOffsetEnd;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public String getDatapath() {
        return datapath;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getFree() {
        return free;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Only the exact string "1" counts as free, so null, "0" or " 1" all give false.
     */
    public boolean isFree() {
        return "1".equals(free);
    }


    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public void setLockReason(String lockReason) {
        this.lockReason = lockReason;
    }

    public String getLockReason() {
        return lockReason;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public String toString() {
        // Prints only title, source and chapter id, leaving out offsets, flags and URLs.
        return "CatalogItem:["
                + "ChapterTitle="
                + title
                + ", Source="
                + source
                + ", Cid="
                + chapterId
                + "]";
    }
}
