/*
 * Holds a purchase offer: a tag style, button and save texts, bean counts and a BuyDetail. Its two
 * static parsers turn JSON strings into a BuyDetail and a TagStyle. They follow the same rules as
 * the ChapterItem parsers in BuyChapterInfo, except that they are static and the tag becomes a
 * TagStyle rather than an AdTexts. Parse errors are printed and reported as a null result or a
 * null sub-object, never thrown.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyInfo implements Serializable {

    public TagStyle tag;
    public String buttonText;
    public String saveText;
    public int chargeBeans;
    public int bonusBeans;
    public int freeBeans;
    public int maxBeans;
    public BuyDetail detail;

    /**
     * Returns null for null, empty or non-object input. details and saveall are parsed again from
     * their string form, so either a nested value or a string holding JSON works. sum-up must be a
     * nested object.
     */
    public static BuyDetail parseDetail(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject discountBean = new JSONObject(jsonStr);
                BuyDetail buyDetail = new BuyDetail();
                String title = discountBean.optString("title");
                buyDetail.title = title;
                String detail = discountBean.optString("details");
                if (!TextUtils.isEmpty(detail)) {
                    // a broken details array does not drop the rest of the detail
                    try {
                        JSONArray detailArray = new JSONArray(detail);
                        if (detailArray.length() > 0) {
                            // Builds rows of nine strings in a fixed column order that readers
                            // index by position: desc, val, doc1, doc2, day font colour, tag text,
                            // day image, night font colour, night image. For example, three
                            // elements give String[3][9].
                            String[][] details = (String[][]) Array.newInstance(String.class, new int[]{detailArray.length(), 9});
                            for (int i = 0; i < detailArray.length(); i++) {
                                // A non-object element throws into the inner catch. details then
                                // stays null for the whole array, while title, sumUp and saveAll
                                // are still filled.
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
                // Only desc is kept from saveall. Malformed saveall text is skipped, and the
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
     * Copies the five tag keys into a TagStyle, with missing keys read as empty strings. Null,
     * empty or malformed input returns null.
     */
    public static TagStyle parseTag(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject discountBean = new JSONObject(jsonStr);
                TagStyle tagBean = new TagStyle();
                String tag_text = discountBean.optString("tag_text");
                tagBean.tagText = tag_text;
                String tag_image = discountBean.optString("tag_image");
                tagBean.tagImage = tag_image;
                String tag_font_color = discountBean.optString("tag_font_color");
                tagBean.tagFontColor = tag_font_color;
                String tag_font_color_night = discountBean.optString("tag_font_color_night");
                tagBean.tagFontColorNight = tag_font_color_night;
                String tag_image_night = discountBean.optString("tag_image_night");
                tagBean.tagImageNight = tag_image_night;
                return tagBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;

    }
}
