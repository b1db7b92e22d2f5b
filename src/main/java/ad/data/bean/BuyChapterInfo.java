/*
 * Holds a chapter purchase response: its status, title, message, chapter items and total, and a
 * VIP banner. Each ChapterItem parses itself from a JSON string. It hands its discount text to
 * parseDiscount, which builds a BuyDetail, and its tag text to parseTag, which builds an AdTexts.
 * Parse failures are printed rather than thrown, leaving the item's fields at their defaults or
 * the sub-object null.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyChapterInfo implements Serializable {

    public int status;
    public String title;
    public String message;
    public List<ChapterItem> chapters;
    public int totalChapters;
    public VipBanner vipBanner;



    public static class ChapterItem {

        /**
         * Null or empty data leaves every field at its default. The opt reads never throw, so only
         * the JSONObject constructor can fail here, and malformed data also leaves every field at
         * its default.
         */
        public ChapterItem(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject objectData = new JSONObject(data);
                    chapter = objectData.optString("chapter");
                    objectData.optInt("status");
                    objectData.optInt("bean_count");
                    objectData.optInt("need_pay_free_beans");
                    needPayChargeBeans = objectData.optInt("need_pay_charge_beans");
                    chapterInfo = objectData.optInt("chapter_info");
                    objectData.optInt("bd_pay_charge_beans");
                    // The discount is read as a string and parsed again. It may therefore arrive
                    // either as a nested object or as a string holding one.
                    discount = parseDiscount(objectData.optString("discount"));

                    affordable = objectData.optInt("affordable");
                    shortOfBeans = objectData.optInt("short_of_beans");
                    String tag_info = objectData.optString("tag_info");
                    saveMoneyText = objectData.optString("save_money_text");
                    buyBtnText = objectData.optString("buy_btn_text");
                    // The tag text is parsed after the plain fields. A missing or malformed tag
                    // only leaves tag null.
                    tag = parseTag(tag_info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns null for null, empty or non-object input. Otherwise the title is always set.
         * details, sumUp and saveAll stay null when their keys are absent, and details and saveAll
         * also stay null when their text does not parse.
         */
        public final BuyDetail parseDiscount(String jsonStr) {
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject discountBean = new JSONObject(jsonStr);
                    BuyDetail buyDetail = new BuyDetail();
                    String title = discountBean.optString("title");
                    buyDetail.title = title;
                    String detail = discountBean.optString("details");
                    if (!TextUtils.isEmpty(detail)) {
                        // a broken details array does not drop the rest of the discount
                        try {
                            JSONArray detailArray = new JSONArray(detail);
                            if (detailArray.length() > 0) {
                                // Builds one row per array element with nine columns in a fixed
                                // order: desc, val, doc1, doc2, day font colour, tag text, day
                                // image, night font colour, night image. Readers index the columns
                                // by these positions. For example, two elements give String[2][9],
                                // and the second element's val lands at details[1][1].
                                String[][] details = (String[][]) Array.newInstance(String.class, new int[]{detailArray.length(), 9});
                                for (int i = 0; i < detailArray.length(); i++) {
                                    // An element that is not an object throws into the inner
                                    // catch. The assignment below is then skipped, so details
                                    // stays null for the whole array even if earlier rows were
                                    // filled.
                                    JSONObject object = detailArray.getJSONObject(i);
                                    if (object != null) {
                                        String desc = object.optString("desc");
                                        String val = object.optString("val");
                                        String doc1 = object.optString("doc1");
                                        String doc2 = object.optString("doc2");
                                        String tag_font_color = object.optString("tag_font_color");
                                        String tag_text = object.optString("tag_text");
                                        String tag_image = object.optString("tag_image");
                                        String tag_font_color_night = object.optString("tag_font_color_night");
                                        String tag_image_night = object.optString("tag_image_night");
                                        details[i][0] = desc;
                                        details[i][1] = val;
                                        details[i][2] = doc1;
                                        details[i][3] = doc2;
                                        details[i][4] = tag_font_color;
                                        details[i][5] = tag_text;
                                        details[i][6] = tag_image;
                                        details[i][7] = tag_font_color_night;
                                        details[i][8] = tag_image_night;
                                    }
                                }
                                buyDetail.details = details;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // sum-up must be a nested object. Unlike details and saveall, a string holding
                    // JSON is not accepted here.
                    JSONObject sumUp = discountBean.optJSONObject("sum-up");
                    if (sumUp != null) {
                        ChapterInfo.SumUpInfo sumUpInfo = new ChapterInfo.SumUpInfo();
                        String desc = sumUp.optString("desc");
                        sumUpInfo.desc = desc;
                        String val = sumUp.optString("val");
                        sumUpInfo.value = val;
                        buyDetail.sumUp = sumUpInfo;
                    }
                    String saveall = discountBean.optString("saveall");
                    // Only desc is copied from saveall. Malformed saveall text is skipped, and the
                    // detail is still returned.
                    if (!TextUtils.isEmpty(saveall)) {
                        try {
                            JSONObject saveallJson = new JSONObject(saveall);
                            ChapterInfo.SaveAllInfo saveAllInfo = new ChapterInfo.SaveAllInfo();
                            String desc = saveallJson.optString("desc");
                            saveAllInfo.desc = desc;
                            buyDetail.saveAll = saveAllInfo;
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

        /**
         * Reads the cell tag: its text, and its icon and font colour for day and night.
         */
        public final AdTexts parseTag(String jsonStr) {
            // Null, empty or malformed input returns null, so items without a tag keep tag null.
            // Missing keys inside a valid object become empty strings.
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject discountBean = new JSONObject(jsonStr);
                    AdTexts tagBean = new AdTexts();
                    String tag_text = discountBean.optString("tag_text");
                    tagBean.text = tag_text;
                    String tag_image = discountBean.optString("tag_image");
                    tagBean.dayIcon = tag_image;
                    String tag_font_color = discountBean.optString("tag_font_color");
                    tagBean.dayColor = tag_font_color;
                    String tag_font_color_night = discountBean.optString("tag_font_color_night");
                    tagBean.nightColor = tag_font_color_night;
                    String tag_image_night = discountBean.optString("tag_image_night");
                    tagBean.nightIcon = tag_image_night;
                    return tagBean;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;

        }


        public String chapter;
        public int needPayChargeBeans;
        public int chapterInfo;
        public BuyDetail discount;
        public int affordable;
        public int shortOfBeans;
        public AdTexts tag;
        public String saveMoneyText;
        public String buyBtnText;
    }
}
