/*
 * Carries one chapter, filled either by Gson using the SerializedName keys or field by field
 * through its setters, plus static parsers that turn purchase and free-trial JSON strings into
 * small holder objects. parseBuyInfo walks nested objects and arrays, and because optString
 * returns a nested object or array as its JSON text, each nested part is parsed again from that
 * text. A bad top-level, account or discount string makes parseBuyInfo return null, while a bad
 * activity, details, sum-up or saveall part only leaves that part unset. Field initialisers such
 * as status 100, sourceIndex -1 and an empty contentUrl remain in place whenever a reply leaves
 * those keys out, since Gson keeps values set by the no-argument constructor.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ChapterInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("is_cdn")
    public boolean cdn = false;
    /**
     * With no SerializedName, Gson matches this and the other unannotated fields by their Java
     * field name, so a reply key must read exactly "locked".
     */
    public boolean locked;
    @SerializedName("content_url")
    public String contentUrl = "";
    @SerializedName("text_link")
    public TextLink textLink;
    @SerializedName("content")
    public String content;
    @SerializedName("preview_content_url")
    public String previewContentUrl;
    public String source;
    public String sourceName;
    public String bookName;
    public String copyright;
    public int lineCount;
    public String remark;
    public String intro;
    public int version;
    public String coverUrl;
    public String author;
    public int sortOrder;
    /**
     * Holds -1 until setSourceIndex or a reply key of the same name supplies a position.
     */
    public int sourceIndex = -1;
    public int position;
    public String hint;
    public String prevChapterId;
    public String nextChapterId;
    public String prevChapterUrl;
    public String nextChapterUrl;
    public int offset;
    @SerializedName("book_status")
    public int bookStatus = 0;
    public String lastUpdate;
    public String shareUrl;
    public DownloadBatch extra;
    public String sourceTag;
    @SerializedName("status")
    public int status = 100;

    /** The book (gid) and chapter (cid) of a pirated-site chapter the novel API answers with. */
    @SerializedName("gid")
    public String bookId;
    @SerializedName("cid")
    public String chapterId;
    /** Where the chapter text is fetched when the reply carries none, and the body sent with it. */
    @SerializedName("request_url")
    public String requestUrl;
    @SerializedName("request_body")
    public String requestBody;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public ChapterInfo() {
    }

    /**
     * Sets only these three fields; every other field keeps its initialiser, so status is 100 and
     * sourceIndex is -1.
     */
    public ChapterInfo(String title, String content, String source) {
        this.title = title;
        this.content = content;
        this.source = source;
    }

    public void setIgnoredCount(int count) {
        // Value is not stored.
    }

    public void setIgnoredLabel(String ignoredLabelContent) {
        // Value is not stored.
    }

    public void setIgnoredIndex(int position) {
        // Value is not stored.
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCdn() {
        return cdn;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setExtra(DownloadBatch extra) {
        this.extra = extra;
    }

    public DownloadBatch getExtra() {
        return extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Shows at most the first 20 characters of content: a 50-character text prints its first
        // 20, a 12-character text prints whole, and a null content prints as "null".
        return "ChapterInfo:[Title=" + title + ", Content=" + (content == null ? null : (content.length() > 20 ? content.substring(0, 20) : content))
                + ", Source=" + source + ", isCDN=" + cdn + ", CDNUrl=" + contentUrl + "]";
    }
    /**
     * 得到章节名称
     *
     * @return 章节名称
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 得到<br/>
     * 章节内容
     *
     * @return 章节内容
     */
    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }


    /**
     * @return 得到cdn获取文本的地址
     */
    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * 来自CDN的内容地址
     *
     * @param contentUrl 内容地址
     */
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }


    /**
     * 得到版权信息
     *
     * @return 版权信息
     */
    public String getCopyright() {
        return copyright;
    }

    /**
     * 设置版权信息
     *
     * @param copyright 版权信息
     */
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    /**
     * @return 上一章节标记ID
     */
    public String getPrevChapterId() {
        return prevChapterId;
    }

    /**
     * @param prevChapterId 上一章节标记ID
     */
    public void setPrevChapterId(String prevChapterId) {
        this.prevChapterId = prevChapterId;
    }

    /**
     * @return 下一章节标记id
     */
    public String getNextChapterId() {
        return nextChapterId;
    }

    /**
     * @param nextChapterId 下一章节标记id
     */
    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    /**
     * @return 上一章节标记url
     */
    public String getPrevChapterUrl() {
        return prevChapterUrl;
    }

    /**
     * @param prevChapterUrl 设置上一章节url
     */
    public void setPrevChapterUrl(String prevChapterUrl) {
        this.prevChapterUrl = prevChapterUrl;
    }

    /**
     * @return 得到下一章节的url
     */
    public String getNextChapterUrl() {
        return nextChapterUrl;
    }

    /**
     * 设置下一章节的url
     *
     * @param nextChapterUrl 下一章的url
     */
    public void setNextChapterUrl(String nextChapterUrl) {
        this.nextChapterUrl = nextChapterUrl;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setCdn(boolean cdn) {
        this.cdn = cdn;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPreviewContentUrl() {
        return previewContentUrl;
    }

    public void setPreviewContentUrl(String previewContentUrl) {
        this.previewContentUrl = previewContentUrl;
    }

    /**
     * @return 章节序号 在整个章节中的位置
     */
    public int getSourceIndex() {
        return sourceIndex;
    }

    /**
     * @param sourceIndex 章节在整个章节中的位置
     */
    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTextLink(TextLink textLink) {
        this.textLink = textLink;
    }

    public TextLink getTextLink() {
        return textLink;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Gson fills this from the text_link object, reading text, pic, android_url and pic_night.
     */
    public static class TextLink {
        @SerializedName("text")
        public String text;
        @SerializedName("pic")
        public String pic;
        @SerializedName("android_url")
        public String androidUrl;
        @SerializedName("pic_night")
        public String picNight;
    }

    /**
     * Filled by parseFreeTrial; every string field is "" rather than null when its key is missing.
     */
    public static final class FreeTrialInfo {
        public boolean isSevenDaysFree;
        public String buttonDoc;
        public String title;
        public String imgUrl;
        public String desc;
    }
    /**
     * Filled by parseBuyInfo; account and discount stay null when their keys are missing or empty,
     * and integer fields are 0 when their keys are missing or not numeric.
     */
    public static final class BuyInfo {
        public String buyType;
        public int costBeans;
        public int needPayBeans;
        public int affordable;
        public String autobuyText;
        public AccountInfo account;
        public String evaShowTimes;
        public String evaCompleteTimes;
        public String reward;
        public BuyDetail discount;
        public String bookSaleAct;
        public String bottomData;
        public String cashbackIconDoc;
        public String needPayText;
    }
    /**
     * value is read from the "val" key of the sum-up object.
     */
    public static class SumUpInfo implements java.io.Serializable {
        public String desc;
        public String value;
    }
    public static class SaveAllInfo implements java.io.Serializable {
        public String desc;
    }
    /**
     * details maps each item's position string to its val string; it stays null when the details
     * array is empty or holds a non-object item.
     */
    public static class AccountInfo {
        public String title;
        public HashMap<String, String> details;
        public String hint;
    }


    /**
     * Returns null for null or empty input without parsing, and null after printing the stack
     * trace for malformed JSON. For input {"title":"x"} the result has isSevenDaysFree false,
     * title "x" and imgUrl, desc and buttonDoc all "".
     */
    public static FreeTrialInfo parseFreeTrial(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject object = new JSONObject(jsonString);
            FreeTrialInfo freeTrialInfo = new FreeTrialInfo();
            freeTrialInfo.isSevenDaysFree = object.optBoolean("is_7days_free");
            freeTrialInfo.title = object.optString("title");
            freeTrialInfo.imgUrl = object.optString("img_url");
            freeTrialInfo.desc = object.optString("desc");
            freeTrialInfo.buttonDoc = object.optString("button_doc");
            return freeTrialInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for null or empty input, or when the top-level, account or discount text is not
     * a JSON object; every other nested failure is caught locally so the rest of the result is
     * still returned. Keys that are missing read as 0 for integers and "" for strings.
     */
    public static BuyInfo parseBuyInfo(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            JSONObject object = new JSONObject(jsonString);
            BuyInfo buyInfo = new BuyInfo();
            buyInfo.buyType = object.optString("buy_type");
            buyInfo.costBeans = object.optInt("cost_beans");
            buyInfo.needPayBeans = object.optInt("need_pay_beans");
            buyInfo.affordable = object.optInt("affordable");
            object.optInt("short_of_beans");
            object.optInt("in_ad");
            object.optInt("still_read_in_ad");
            object.optInt("in_monthly");
            object.optString("monthly_command");
            buyInfo.autobuyText = object.optString("autobuy_text");
            object.optString("icon");
            object.optString("button_icon");
            object.optInt("show_eva");
            buyInfo.evaShowTimes = object.optString("eva_show_times");
            buyInfo.evaCompleteTimes = object.optString("eva_complete_times");
            buyInfo.reward = object.optString("reward");

            // optString gives the activity object back as JSON text, so it is parsed again here;
            // its own try keeps a malformed activity from reaching the outer catch and discarding
            // the whole result.
            String activityString = object.optString("activity");
            if (!TextUtils.isEmpty(activityString)) {
                try {
                /** 活动信息 */
                JSONObject activityObject = new JSONObject(activityString);
                activityObject.optString("type");
                activityObject.optString("text");
                activityObject.optString("banner_day");
                activityObject.optString("banner_night");
                activityObject.optString("command");
                activityObject.optString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            buyInfo.cashbackIconDoc = object.optString("cashback_icon_doc");
            object.optString("cashback_button_doc");
            object.optString("cashback_icon");
            buyInfo.bookSaleAct = object.optString("book_sale_act");
            buyInfo.bottomData = object.optString("bottom_data");
            buyInfo.needPayText = object.optString("need_pay_text");
            // Unlike activity, the account object is parsed outside any inner try, so account text
            // that is not a JSON object ends in the outer catch and the method returns null.
            String accountString = object.optString("account");
            if (!TextUtils.isEmpty(accountString)) {
                JSONObject accountObject = new JSONObject(accountString);
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.title = accountObject.optString("title");
                String details = accountObject.optString("details");
                if (!TextUtils.isEmpty(details)) {
                    try {
                        // The array is parsed in its own try, so a bad details value leaves
                        // accountInfo.details null while title and hint are still set.
                        JSONArray detailsArray = new JSONArray(details);
                        if (detailsArray.length() > 0) {
                            // The map is assigned only after the loop finishes; an empty array, or
                            // a non-object item that makes getJSONObject throw, leaves details
                            // null.
                            HashMap<String, String> map = new HashMap<>();
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject itemObject = detailsArray.getJSONObject(i);
                                if (itemObject == null) continue;
                                // Items sharing a position overwrite each other: two items with
                                // position "1" and vals "a" then "b" leave "1" mapped to "b".
                                map.put(itemObject.optString("position"), itemObject.optString("val"));
                            }
                            accountInfo.details = map;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                accountInfo.hint = accountObject.optString("hint");
                buyInfo.account = accountInfo;
            }

            // Parsed outside an inner try like account, so a discount value that is not a JSON
            // object sends control to the outer catch and the method returns null.
            String disString = object.optString("discount");
            if (!TextUtils.isEmpty(disString)) {
                JSONObject disObject = new JSONObject(disString);

                BuyDetail buyDetail = new BuyDetail();
                buyDetail.title = disObject.optString("title");
                String details = disObject.optString("details");
                if (!TextUtils.isEmpty(details)) {
                    try {
                        JSONArray detailsArray = new JSONArray(details);
                        if (detailsArray.length() > 0) {
                            // 优惠详情：0desc; 1val; 2doc1; 3doc2; 4tag_font_color; 5tag_text; 6tag_image; 7tag_font_color_night; 8tag_image_night
                            String[][] detailsInfo = new String[detailsArray.length()][9];
                            // A non-object item makes getJSONObject throw, the catch below skips
                            // the assignment, and buyDetail.details stays null even if earlier
                            // rows were filled.
                            for (int i = 0; i < detailsArray.length(); i++) {
                                JSONObject itemObject = detailsArray.getJSONObject(i);
                                if (itemObject == null) continue;
                                detailsInfo[i][0] = itemObject.optString("desc");
                                detailsInfo[i][1] = itemObject.optString("val");
                                detailsInfo[i][2] = itemObject.optString("doc1");
                                detailsInfo[i][3] = itemObject.optString("doc2");
                                detailsInfo[i][4] = itemObject.optString("tag_font_color");
                                detailsInfo[i][5] = itemObject.optString("tag_text");
                                detailsInfo[i][6] = itemObject.optString("tag_image");
                                detailsInfo[i][7] = itemObject.optString("tag_font_color_night");
                                detailsInfo[i][8] = itemObject.optString("tag_image_night");
                            }
                            buyDetail.details = detailsInfo;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The key is spelled "sum-up" with a hyphen, unlike the other keys here.
                String sumUpString = disObject.optString("sum-up");
                if (!TextUtils.isEmpty(sumUpString)) {
                    try {
                        JSONObject sumUpObject = new JSONObject(sumUpString);
                        SumUpInfo sumUpInfo = new SumUpInfo();
                        sumUpInfo.desc = sumUpObject.optString("desc");
                        sumUpInfo.value = sumUpObject.optString("val");
                        buyDetail.sumUp = sumUpInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A bad saveall value is caught here, so saveAll stays null while the details and
                // sum-up already read are kept.
                String saveAllString = disObject.optString("saveall");
                if (!TextUtils.isEmpty(saveAllString)) {
                    try {
                        JSONObject saveAllObject = new JSONObject(saveAllString);
                        SaveAllInfo saveAllInfo = new SaveAllInfo();
                        saveAllInfo.desc = saveAllObject.optString("desc");
                        buyDetail.saveAll = saveAllInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The discount is attached only after all of its parts have been attempted, so a
                // partly parsed BuyDetail is still attached with the failed parts left null.
                buyInfo.discount = buyDetail;
            }

            return buyInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
