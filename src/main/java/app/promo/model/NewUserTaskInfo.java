/*
 * A plain data holder filled from a new-user task JSON object. It takes top-level flags and links,
 * then display texts, image URLs and a left-button command from an optional activity_content
 * object. It also builds the share_info item and keeps the raw object so it can be saved later.
 */
package app.promo.model;

import android.util.Log;

import org.json.JSONObject;

public class NewUserTaskInfo {
    public int newUserFlag;
    public String taskType;
    public int adopted;
    public String adoptedDesc;
    public String oldUserLink;
    public String title;
    public String bonusDescription;
    public String bonusImgDay;
    public String bonusImgNight;
    public String nextTaskDescription;
    public String leftBtnDescription;
    public String rightBtnDescription;
    public String leftBtnCmd;
    public PromoItem shareInfo;
    public JSONObject rawJson;

    /**
     * opt calls give 0 or "" for missing keys; without activity_content, those eight fields stay
     * null. Any exception is logged and the partly filled object is still returned.
     */
    public static NewUserTaskInfo parse(JSONObject data){
        NewUserTaskInfo newUserTaskData = new NewUserTaskInfo();

        try{
            newUserTaskData.newUserFlag = data.optInt("is_new_user");
            newUserTaskData.taskType = data.optString("task_type");
            newUserTaskData.adopted = data.optInt("adopted");
            newUserTaskData.adoptedDesc = data.optString("adopted_desc");
            newUserTaskData.oldUserLink = data.optString("old_user_link");
            JSONObject activityContentJSON = data.optJSONObject("activity_content");
            if (activityContentJSON != null) {
                newUserTaskData.title = activityContentJSON.optString("title");
                newUserTaskData.bonusDescription = activityContentJSON.optString("bonus_description");
                newUserTaskData.bonusImgDay = activityContentJSON.optString("bonus_img_day");
                newUserTaskData.bonusImgNight = activityContentJSON.optString("bonus_img_night");
                newUserTaskData.nextTaskDescription = activityContentJSON.optString("next_task_description");
                newUserTaskData.leftBtnDescription = activityContentJSON.optString("left_btn_description");
                newUserTaskData.rightBtnDescription = activityContentJSON.optString("right_btn_description");
                newUserTaskData.leftBtnCmd = activityContentJSON.optString("left_btn_cmd");
            }
            // Set only after the earlier fields, so an exception above leaves rawJson null.
            newUserTaskData.rawJson = data;
            JSONObject shareInfoObj = data.optJSONObject("share_info");
            // fromJson is called even when share_info is absent, receiving null.
            newUserTaskData.shareInfo = PromoItem.fromJson(shareInfoObj);
        }catch(Exception e){
            String errorMsg = e.getMessage();
            Log.e("parse newusertask error",errorMsg);
        }
        return newUserTaskData;
    }
}
