/*
 * Describes a book's batch chapter download: the chapter catalog plus book fields such as key,
 * shelf id, title, offline URL and free flag. fromJson builds it from a server response object.
 * fromFile builds it from a semicolon-separated text file whose first line describes the book and
 * whose later lines each describe one chapter. getPurchaseState then derives a state from the
 * first chapter, the local book cache and an account check in NovelUtility.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.NovelUtility;
import app.browser.bridge.AppEnv;
import com.google.gson.annotations.SerializedName;

/**
 * 批量下载的书籍章节信息
 */
public class DownloadBatch extends app.model.base.BookInfoImpl {

    /**
     * Gson maps the JSON key "items" here, while fromFile builds a LinkedList and fromJson builds
     * an ArrayList themselves.
     */
    @SerializedName("items")
    public List<CatalogItem> items;//章节目录列表

    public String offlineUrl;//离线包地址
    public String cpSrc;
    public String cardData;
    public String coverImage;
    public String bookKey;//书籍id
    public String shelfId;
    public int chapterCount;
    public String title;//书籍名称
    public String pageUrl;
    public boolean optimized = false;
    public boolean updateAll = false;

    /**
     * Defaults to "1". fromJson also falls back to "1" when the "free" key is missing, while
     * fromFile takes the header's sixth field as it is.
     */
    @SerializedName("free")
    public String freeFlag = "1";

    /**
     * Starts empty rather than null. fromFile overwrites it from header field 7, and
     * getPurchaseState passes it to the account check.
     */
    public String cardTitle = "";

    /**
     * fromFile sets it from header field 8, and fromJson from the "updateTime" key.
     */
    public String cardSubtitle = "";

    public void setCid(String cid) {

    }

    public void setMatch(boolean match) {

    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public void setRange(int range) {

    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public void setStatusCode(int statusCode) {

    }

    /**
     * Returns only 0 or 2. It returns 0 when there are no items, when the first item has download
     * state 2 but no cached book directory exists for bookKey, or when the account check on
     * cardTitle fails; otherwise it returns 2. Example: first item in state 2, directory present
     * and check passing gives 2.
     */
    public int getPurchaseState() {
        if (items != null && items.size() > 0) {
            CatalogItem item = items.get(0);
            // bookKey is parsed with parseLongOrDefault, so a non-numeric key is looked up under
            // that method's default value.
            boolean hasBookDir = NovelUtility.hasCachedBookDir(
                    NovelUtility.parseLongOrDefault(bookKey));
            if (item != null && item.getDownloadState() == 2 &&
                    !hasBookDir) {
                // 首章处于下载成功状态但本地没有书籍目录，视为未下载
                return 0;
            }
            if (!NovelUtility.hasSwitchAccount(cardTitle, AppEnv.getAppContext())) {
                return 0;
            }
            return 2;
        }
        return 0;
    }

    /**
     * Returns null for a null file or empty content. Any other failure is printed and the partly
     * filled batch is still returned, so callers must tolerate null fields.
     */
    public static DownloadBatch fromFile(File file) {
        if (file == null) {
            return null;
        }

        DownloadBatch downloadBatch = new DownloadBatch();
        try {
            String content = NovelUtility.readFileAsString(file);
            String[] lines = content.split(System.getProperty("line.separator"));
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            if (!TextUtils.isEmpty(lines[0])) {
                String[] heads = lines[0].split(";");
                // Header layout:
                // bookKey;shelfId;chapterCount;title;optimized;free;cardTitle;cardSubtitle. With
                // fewer than 8 fields the header is ignored and the batch keeps its defaults.
                if (heads.length >= 8) {
                    downloadBatch.setBookKey(heads[0]);
                    downloadBatch.setShelfId(heads[1]);
                    // chapterCount and optimized share one try, so a non-numeric count also leaves
                    // optimized false. The string fields after it are set regardless.
                    try {
                        downloadBatch.setChapterCount(Integer.parseInt(heads[2]));
                        downloadBatch.setOptimized(Boolean.parseBoolean(heads[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloadBatch.setTitle(heads[3]);
                    downloadBatch.setFreeFlag(heads[5]);
                    downloadBatch.setCardTitle(heads[6]);
                    downloadBatch.setCardSubtitle(heads[7]);
                }
            }

            List<CatalogItem> itemList = new LinkedList<>();
            // Chapter lines hold at least 12 fields:
            // chapterId;title;offsetStart;offsetEnd;free;updateTime;purchase;encrypt;url;datapath;downloadState;publicStatus.
            // Shorter lines are skipped.
            for (int i = 1; i < lines.length; i++) {
                String[] aLine = lines[i].split(";");
                if (aLine.length >= 12) {
                    CatalogItem item = new CatalogItem();
                    item.setChapterId(aLine[0]);
                    item.setTitle(aLine[1]);
                    // The numeric fields are parsed in order within one try, so the first bad
                    // number stops the rest. For example, a bad purchase value leaves
                    // downloadState and publicStatus unset, yet the item is still added.
                    try {
                        item.setContentOffsetStart(Integer.parseInt(aLine[2]));
                        item.setContentOffsetEnd(Integer.parseInt(aLine[3]));
                        item.setUpdateTime(NovelUtility.parseLongOrDefault(aLine[5]));
                        item.setPurchase(Integer.parseInt(aLine[6]));
                        item.setDownloadState(Integer.parseInt(aLine[10]));
                        item.setPublicStatus(Integer.parseInt(aLine[11]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.setFree(aLine[4]);
                    item.setEncrypt(aLine[7]);
                    item.setUrl(aLine[8]);
                    item.setDatapath(aLine[9]);
                    itemList.add(item);
                }
            }
            downloadBatch.setItems(itemList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return downloadBatch;
    }

    /**
     * Returns null for a null object or a missing or non-array "items", because getJSONArray
     * throws and the exception is caught. Otherwise it returns a batch whose contents depend on
     * whether the array has entries.
     */
    public static DownloadBatch fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DownloadBatch downloadBatch = null;
        try {
            JSONArray itemsArr = jsonObject.getJSONArray("items");
            if (itemsArr != null && itemsArr.length() > 0) {
                int length = itemsArr.length();
                List<CatalogItem> itemList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObj = itemsArr.optJSONObject(i);
                    // Entries that are not objects, or for which CatalogItem.fromJson returns
                    // null, are dropped, so the list can be shorter than the array.
                    CatalogItem catalogItem = CatalogItem.fromJson(itemObj);
                    if (catalogItem != null) {
                        itemList.add(catalogItem);
                    }
                }
                downloadBatch = new DownloadBatch();
                downloadBatch.setItems(itemList);
                // isOptimize that is 0 or missing gives false, and any other number gives true.
                // isMatch defaults to 1, so the batch counts as matched unless 0 is given.
                downloadBatch.setOptimized(!(jsonObject.optInt("isOptimize") == 0));
                downloadBatch.setOfflineUrl(jsonObject.optString("offlineurl"));
                downloadBatch.setCpSrc(jsonObject.optString("cpsrc"));
                downloadBatch.setCardData(jsonObject.optString("cardData"));
                downloadBatch.setCoverImage(jsonObject.optString("coverImage"));
                downloadBatch.setMatch(!(jsonObject.optInt("isMatch", 1) == 0));
                downloadBatch.setCid(jsonObject.optString("cid"));
                downloadBatch.setRange(jsonObject.optInt("range", 0));
                downloadBatch.setCardSubtitle(jsonObject.optString("updateTime"));
                downloadBatch.setUpdateAll((jsonObject.optInt("isUpdateAll", 0) == 1));
            } else if (itemsArr != null && itemsArr.length() == 0) {
                downloadBatch = new DownloadBatch();
                downloadBatch.setMatch(!(jsonObject.optInt("isMatch", 1) == 0));
                downloadBatch.setUpdateAll((jsonObject.optInt("isUpdateAll", 0) == 1));
                downloadBatch.setItems(new ArrayList<CatalogItem>());
            }

            // Runs for both branches: free defaults to "1" and status_code to 0.
            if (downloadBatch != null) {
                downloadBatch.setFreeFlag(
                        jsonObject.optString("free", "1"));
                downloadBatch.setStatusCode(jsonObject.optInt("status_code", 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return downloadBatch;
    }

    public String getBookKey() {
        return bookKey;
    }

    public String getTitle() {
        return title;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getShelfId() {
        return shelfId;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardSubtitle() {
        return cardSubtitle;
    }

    public boolean isOptimized() {
        return optimized;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public String getCardData() {
        return cardData;
    }

    public List<CatalogItem> getItems() {
        return items;
    }

    public void setItems(List<CatalogItem> items) {
        this.items = items;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setOptimized(boolean optimized) {
        this.optimized = optimized;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardSubtitle(String cardSubtitle) {
        this.cardSubtitle = cardSubtitle;
    }
}
