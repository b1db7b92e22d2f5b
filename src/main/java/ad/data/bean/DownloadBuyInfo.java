/*
 * Holds purchase figures for a batch chapter download: bean balance and charge, remaining and
 * maximum payable chapter counts, display texts and a nested ChapterDetail. ChapterDetail's
 * constructor parses a JSON response string for its numbers and passes the "discount" value to
 * parseDiscount. parseDiscount builds a BuyDetail with a title, a price table, a sum-up entry and
 * a save-all entry. JSON errors are caught and printed, leaving fields at their defaults. The
 * outer fields are only held and printed by toString.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量下载购买信息
 */
public class DownloadBuyInfo implements Serializable {

    public ChapterDetail chapterDetail;
    public int reminChapterCount;
    public int maxPayChapterCount;
    public int beanBalance;
    public int chargeBeans;
    public String needPayText;
    public String cashBackText;

    public static class ChapterDetail implements Serializable {

        public int status;
        public int beanCount;
        public int needPayFreeBeans;
        public int needPayChargeBeans;
        public int chapterInfo;
        public int bdPayChargeBeans;
        public BuyDetail discountInfo;

        /**
         * Read from the "affordable" and "short_of_beans" keys, and 0 when absent.
         */
        public int mAffordable;
        public int shortBeans;

        /**
         * A null or empty response leaves every field at 0 or null. The JSONObject is built before
         * any field is read, so malformed text also leaves all fields at their defaults. Missing
         * keys read as 0 through optInt.
         */
        public ChapterDetail(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    status = jsonObject.optInt("status");
                    beanCount = jsonObject.optInt("bean_count");
                    needPayFreeBeans = jsonObject.optInt("need_pay_free_beans");
                    needPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    chapterInfo = jsonObject.optInt("chapter_info");
                    bdPayChargeBeans = jsonObject.optInt("bd_pay_charge_beans");
                    // optString also returns the text of a nested object, so discount may arrive
                    // either as an embedded object or as a string holding JSON.
                    discountInfo = parseDiscount(
                            jsonObject.optString("discount"));
                    mAffordable = jsonObject.optInt("affordable");
                    shortBeans = jsonObject.optInt("short_of_beans");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String toString() {
            // Labels the output MutibuyChapterDetail and prints discountInfo through BuyDetail's
            // toString.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("MutibuyChapterDetail{");
            stringBuilder.append("status=").append(status);
            stringBuilder.append(", beanCount=").append(beanCount);
            stringBuilder.append(", needPayFreeBeans=").append(needPayFreeBeans);
            stringBuilder.append(", needPayChargeBeans=").append(needPayChargeBeans);
            stringBuilder.append(", chapterInfo=").append(chapterInfo);
            stringBuilder.append(", bdPayChargeBeans=").append(bdPayChargeBeans);
            stringBuilder.append(", discountInfo=").append(discountInfo);
            stringBuilder.append(", mAffordable=").append(mAffordable);
            stringBuilder.append(", shortBeans=").append(shortBeans);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }

        /**
         * Returns null for empty or malformed text. Otherwise it returns a BuyDetail whose price
         * table, sum-up and save-all parts are each filled only when present and well formed.
         */
        public final BuyDetail parseDiscount(String discount) {
            if (!TextUtils.isEmpty(discount)) {
                try {
                    JSONObject jsonObject = new JSONObject(discount);
                    BuyDetail buyDetail = new BuyDetail();
                    buyDetail.title = jsonObject.optString("title");
                    String details = jsonObject.optString("details");
                    try {
                        if (!TextUtils.isEmpty(details)) {
                            // details, like saveall below, is re-parsed from its string form, so
                            // it works both as an embedded array and as a JSON string.
                            JSONArray jsonArray = new JSONArray(details);
                            if (jsonArray.length() > 0) {
                                // Builds a String[n][9] table with one row per details entry.
                                // Columns 0 to 8 are desc, val, doc1, doc2, tag_font_color,
                                // tag_text, tag_image, tag_font_color_night and tag_image_night.
                                // Example: 3 entries give a 3 by 9 table, with missing keys stored
                                // as empty strings.
                                String[][] data = (String[][]) Array.newInstance(String.class,
                                        jsonArray.length(), 9);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject throws for an entry that is not an object. The
                                    // catch below then drops the whole table, while title, sum-up
                                    // and save-all are still read.
                                    JSONObject pricesJsonObject = jsonArray.getJSONObject(i);
                                    if (pricesJsonObject != null) {
                                        data[i][0] = pricesJsonObject.optString("desc");
                                        data[i][1] = pricesJsonObject.optString("val");
                                        data[i][2] = pricesJsonObject.optString("doc1");
                                        data[i][3] = pricesJsonObject.optString("doc2");
                                        data[i][4] = pricesJsonObject.optString("tag_font_color");
                                        data[i][5] = pricesJsonObject.optString("tag_text");
                                        data[i][6] = pricesJsonObject.optString("tag_image");
                                        data[i][7] = pricesJsonObject.optString(
                                                "tag_font_color_night");
                                        data[i][8] = pricesJsonObject.optString("tag_image_night");
                                    }
                                }
                                buyDetail.details = data;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // "sum-up" must be an embedded object, unlike saveall, which may also be a
                    // JSON string.
                    JSONObject saveJsonObject = jsonObject.optJSONObject("sum-up");
                    if (saveJsonObject != null) {
                        ChapterInfo.SumUpInfo sumUpJsonObject = new ChapterInfo.SumUpInfo();
                        sumUpJsonObject.desc = saveJsonObject.optString("desc");
                        sumUpJsonObject.value = saveJsonObject.optString("val");
                        buyDetail.sumUp = sumUpJsonObject;
                    }

                    String saveAll = jsonObject.optString("saveall");
                    if (!TextUtils.isEmpty(saveAll)) {
                        try {
                            JSONObject saveJSonObject = new JSONObject(saveAll);
                            // Only desc is kept from saveall.
                            ChapterInfo.SaveAllInfo saveAllEntity = new ChapterInfo.SaveAllInfo();
                            saveAllEntity.desc = saveJSonObject.optString("desc");
                            buyDetail.saveAll = saveAllEntity;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return buyDetail;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

    }

    /**
     * Prints the nested ChapterDetail through its own toString, or null when it is unset.
     */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MutiDownloadBuyInfo{");
        stringBuilder.append("chapterDetail=").append(chapterDetail);
        stringBuilder.append(", reminChapterCount=").append(reminChapterCount);
        stringBuilder.append(", maxPayChapterCount=").append(maxPayChapterCount);
        stringBuilder.append(", beanBalance=").append(beanBalance);
        stringBuilder.append(", chargeBeans=").append(chargeBeans);
        stringBuilder.append(", needPayText='").append(needPayText).append('\'');
        stringBuilder.append(", cashBackText='").append(cashBackText).append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
