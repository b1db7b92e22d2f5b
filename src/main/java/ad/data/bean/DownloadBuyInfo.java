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

    public ChapterDetail mChapterDetail;
    public int mReminChapterCount;
    public int mMaxPayChapterCount;
    public int mBeanBalance;
    public int mChargeBeans;
    public String mNeedPayText;
    public String mCashBackText;

    public static class ChapterDetail {

        public int status;
        public int mBeanCount;
        public int mNeedPayFreeBeans;
        public int mNeedPayChargeBeans;
        public int mChapterInfo;
        public int mBdPayChargeBeans;
        public BuyDetail mDiscountInfo;

        public int mAffordable;
        public int mShortBeans;

        /**
         * Parses one chapter detail response. Null or empty input leaves every field at its
         * default. Malformed JSON is logged, and fields assigned before the failure keep their
         * values.
         */
        public ChapterDetail(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 for a missing or non-numeric key, so 0 also stands for
                    // "absent" in every int field below.
                    status = jsonObject.optInt("status");
                    mBeanCount = jsonObject.optInt("bean_count");
                    mNeedPayFreeBeans = jsonObject.optInt("need_pay_free_beans");
                    mNeedPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    mChapterInfo = jsonObject.optInt("chapter_info");
                    mBdPayChargeBeans = jsonObject.optInt("bd_pay_charge_beans");
                    // The discount may arrive as a nested object or as a string. optString gives
                    // its text either way, and parseDiscount parses that text again.
                    mDiscountInfo = parseDiscount(
                            jsonObject.optString("discount"));
                    mAffordable = jsonObject.optInt("affordable");
                    mShortBeans = jsonObject.optInt("short_of_beans");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("MutibuyChapterDetail{");
            stringBuilder.append("status=").append(status);
            stringBuilder.append(", mBeanCount=").append(mBeanCount);
            stringBuilder.append(", mNeedPayFreeBeans=").append(mNeedPayFreeBeans);
            stringBuilder.append(", mNeedPayChargeBeans=").append(mNeedPayChargeBeans);
            stringBuilder.append(", mChapterInfo=").append(mChapterInfo);
            stringBuilder.append(", mBdPayChargeBeans=").append(mBdPayChargeBeans);
            stringBuilder.append(", mDiscountInfo=").append(mDiscountInfo);
            stringBuilder.append(", mAffordable=").append(mAffordable);
            stringBuilder.append(", mShortBeans=").append(mShortBeans);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }

        /**
         * Returns null when the discount text is empty or is not a JSON object. Otherwise it
         * returns a BuyDetail even if details, sum-up and saveall are all missing.
         */
        public final BuyDetail parseDiscount(String discount) {
            if (!TextUtils.isEmpty(discount)) {
                try {
                    JSONObject jsonObject = new JSONObject(discount);
                    BuyDetail buyDetail = new BuyDetail();
                    buyDetail.title = jsonObject.optString("title");
                    String details = jsonObject.optString("details");
                    // A bad details array is caught here on its own, so title, sum-up and saveall
                    // are still filled in.
                    try {
                        if (!TextUtils.isEmpty(details)) {
                            JSONArray jsonArray = new JSONArray(details);
                            if (jsonArray.length() > 0) {
                                // One row per details entry, with nine string columns in a fixed
                                // order: desc, val, doc1, doc2, tag_font_color, tag_text,
                                // tag_image, tag_font_color_night, tag_image_night. Readers index
                                // by position, so keep this order.
                                String[][] data = (String[][]) Array.newInstance(String.class,
                                        jsonArray.length(), 9);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject throws on a non-object entry. That drops the
                                    // whole details table through the catch below, not just this
                                    // row.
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
                                // details is set only when the array has at least one entry. An
                                // empty array leaves it at its default.
                                buyDetail.details = data;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Unlike discount and saveall, sum-up is read only as a nested object. A
                    // string value here is ignored.
                    JSONObject saveJsonObject = jsonObject.optJSONObject("sum-up");
                    if (saveJsonObject != null) {
                        ChapterInfo.SumUpInfo sumUpJsonObject = new ChapterInfo.SumUpInfo();
                        sumUpJsonObject.desc = saveJsonObject.optString("desc");
                        sumUpJsonObject.value = saveJsonObject.optString("val");
                        buyDetail.sumUp = sumUpJsonObject;
                    }

                    // saveall is read as text and parsed on its own, so a malformed saveall is
                    // logged without losing the rest.
                    String saveAll = jsonObject.optString("saveall");
                    if (!TextUtils.isEmpty(saveAll)) {
                        try {
                            JSONObject saveJSonObject = new JSONObject(saveAll);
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

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MutiDownloadBuyInfo{");
        stringBuilder.append("mChapterDetail=").append(mChapterDetail);
        stringBuilder.append(", mReminChapterCount=").append(mReminChapterCount);
        stringBuilder.append(", mMaxPayChapterCount=").append(mMaxPayChapterCount);
        stringBuilder.append(", mBeanBalance=").append(mBeanBalance);
        stringBuilder.append(", mChargeBeans=").append(mChargeBeans);
        stringBuilder.append(", mNeedPayText='").append(mNeedPayText).append('\'');
        stringBuilder.append(", mCashBackText='").append(mCashBackText).append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
