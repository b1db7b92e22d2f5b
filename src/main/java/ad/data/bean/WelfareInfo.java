/*
 * Parses and holds the welfare section of a response: an activity card, a book card, the user's
 * sign-in state and a shelf-square flag. fromJson reads each part from the nested "welfare" object
 * into ActivityWelfare, BookWelfare and UserWelfareState, and parts that are absent stay null.
 * equals compares the flag and delegates the three parts to their own equals.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 福利信息
 */
public class WelfareInfo {

    public ActivityWelfare actData; //活动数据封装
    public BookWelfare bookData;    //书籍数据封装
    public UserWelfareState userRelatedData;    //用户相关数据封装
    public int hasShelfSquare;

    /**
     * Returns null when the input is null, has no "welfare" key, or holds a welfare value that is
     * not an object (getJSONObject throws and the catch returns null). Any other exception also
     * yields null rather than a partial result.
     */
    public static WelfareInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            if (!jsonObject.has("welfare")) {
                return null;
            }

            JSONObject welfareObject = jsonObject.getJSONObject("welfare");
            if (welfareObject == null) {
                return null;
            }
            WelfareInfo welfareInfo = new WelfareInfo();

            // Each part needs its key present, not JSON null, and holding an object; otherwise
            // that part stays null while the others are still read. Missing string keys inside a
            // part become empty strings.
            if (welfareObject.has("actData") && !welfareObject.isNull("actData")) {
                JSONObject actDataObject = welfareObject.optJSONObject("actData");
                if (actDataObject != null) {
                    ActivityWelfare activityWelfare = new ActivityWelfare();
                    activityWelfare.userText = actDataObject.optString("user_text");
                    activityWelfare.userCommand = actDataObject.optString("user_command");
                    activityWelfare.userType = actDataObject.optString("user_type");
                    activityWelfare.picUrl = actDataObject.optString("pic");
                    welfareInfo.actData = activityWelfare;
                }
            }

            if (welfareObject.has("bookData") && !welfareObject.isNull("bookData")) {
                JSONObject bookDataObject = welfareObject.optJSONObject("bookData");
                if (bookDataObject != null) {
                    BookWelfare bookWelfare = new BookWelfare();
                    bookWelfare.userText = bookDataObject.optString("user_text");
                    bookWelfare.userCommand = bookDataObject.optString("user_command");
                    bookWelfare.userType = bookDataObject.optString("user_type");
                    bookWelfare.title = bookDataObject.optString("title");
                    bookWelfare.bookId = bookDataObject.optString("book_id");
                    bookWelfare.coverImage = bookDataObject.optString("coverImage");
                    welfareInfo.bookData = bookWelfare;
                }
            }

            if (welfareObject.has("userRelatedData") && !welfareObject.isNull("userRelatedData")) {
                JSONObject userRelatedDataObject = welfareObject.optJSONObject("userRelatedData");
                if (userRelatedDataObject != null) {
                    UserWelfareState welfareState = new UserWelfareState();
                    // signed is true for any non-empty is_sign other than "0". For example, "1" or
                    // "true" give true, while "0", "" or a missing key give false.
                    String isSign = userRelatedDataObject.optString("is_sign");
                    welfareState.signed =
                            !TextUtils.isEmpty(isSign) && !isSign.equalsIgnoreCase("0");
                    welfareState.firstInfoTime =
                            userRelatedDataObject.optString("firstInfoTime");
                    welfareState.firstInfoSuffix =
                            userRelatedDataObject.optString("firstInfoSuffix");
                    welfareState.secondInfo =
                            userRelatedDataObject.optString("secondInfo");
                    welfareState.buttonText = userRelatedDataObject.optString("button_text");
                    welfareState.welfareType =
                            userRelatedDataObject.optString("welfareType");
                    welfareState.welfareCommand =
                            userRelatedDataObject.optString("welfare_command");
                    welfareInfo.userRelatedData = welfareState;
                }
            }

            // hasShelfSquare is 0 when missing or not a number.
            welfareInfo.hasShelfSquare = welfareObject.optInt("hasShelfSquare");
            return welfareInfo;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 返回活动卡跳转协议地址
     */
    public String getUserCommand() {
        // Returns the activity card's command, or "" when there is no activity card. A card parsed
        // without user_command also gives "".
        if (actData != null) {
            return actData.userCommand;
        }
        return "";
    }


    /**
     * Two infos are equal when hasShelfSquare matches and each part is either null in both or
     * equal by its own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WelfareInfo.class != obj.getClass()) {
            return false;
        }

        WelfareInfo that = (WelfareInfo) obj;
        // Relies on equals in each part class.
        return hasShelfSquare == that.hasShelfSquare
                && Objects.equals(actData, that.actData)
                && Objects.equals(bookData, that.bookData)
                && Objects.equals(userRelatedData, that.userRelatedData);
    }
}
