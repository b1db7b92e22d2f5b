/*
 * Parses a card style from a JSON object, with separate day and night cover pictures and separate
 * title, body and background colors.
 */
package ad.data.bean;

import org.json.JSONObject;

/**
 * 日夜间模式样式
 */
public class DayNightStyle {

    public String dayPic;//白天封面
    public String nightPic;//夜间模式封面
    public String title;//标题
    public String titleDayColor;//标题白天模式颜色
    public String titleNightColor;//标题夜间模式颜色
    public String content;//正文
    public String contentDayColor;//正文白天模式颜色
    public String contentNightColor;//正文夜间模式颜色
    public String backDayColor;//背景白天模式颜色
    public String backNightColor;//背景夜间模式颜色

    /**
     * Returns null only for a null object. Every field is read with optString, so a missing key
     * gives an empty string and no field is left null. Colors and picture addresses are kept as
     * raw strings with no format check.
     */
    public static DayNightStyle fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DayNightStyle dayNightStyle = new DayNightStyle();
        dayNightStyle.dayPic = jsonObject.optString("day_pic");
        dayNightStyle.nightPic = jsonObject.optString("night_pic");
        dayNightStyle.title = jsonObject.optString("title");
        dayNightStyle.titleDayColor = jsonObject.optString("title_day_color");
        dayNightStyle.titleNightColor = jsonObject.optString("title_night_color");
        dayNightStyle.content = jsonObject.optString("content");
        dayNightStyle.contentDayColor = jsonObject.optString("content_day_color");
        dayNightStyle.contentNightColor = jsonObject.optString("content_night_color");
        dayNightStyle.backDayColor = jsonObject.optString("back_day_color");
        dayNightStyle.backNightColor = jsonObject.optString("back_night_color");
        return dayNightStyle;
    }
}
