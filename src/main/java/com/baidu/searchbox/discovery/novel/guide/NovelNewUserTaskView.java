/*
 * Shows a completed new-user task card whose texts, bonus image and button commands come from a
 * NewUserTaskData passed to setData. setData fills the views, sends a show event for read or tts
 * tasks and picks day or night colors from the reader theme. A click on the left button runs the
 * data's left command through the host, while the right button only logs closing; both then finish
 * the hosting Activity. onClick reads the task type and command from the data stored by setData.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import app.novel.detail.NovelUbcEvents;
import app.novel.guide.listeners.NewUserTaskData;
import novel.ad.util.NovelUiUtils;
import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;

/*
 *  新用户任务完成 view
 */
public class NovelNewUserTaskView extends FrameLayout implements View.OnClickListener {

    public NovelContainerImageView image;
    public TextView title;
    public TextView bonus;
    public TextView nextTask;
    public TextView leftButton;
    public TextView rightButton;
    public View container;
    public ImageView logo;
    /**
     * Kept by setData so clicks can read the left command and the task type.
     */
    public NewUserTaskData data;

    public View dividerHorizontal;
    public View dividerVertical;

    public NovelNewUserTaskView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added to it.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.novel_new_user_task_complete, this, true);
        container = layout.findViewById(R.id.container);
        logo = layout.findViewById(R.id.novel_new_user_logo);
        title = layout.findViewById(R.id.new_user_task_title);
        bonus = layout.findViewById(R.id.new_user_task_bonus);
        image = layout.findViewById(R.id.new_user_task_image);
        nextTask = layout.findViewById(R.id.new_user_task_next);
        leftButton = layout.findViewById(R.id.left_btn);
        rightButton = layout.findViewById(R.id.right_btn);
        dividerHorizontal = layout.findViewById(R.id.divider_horizontal);
        dividerVertical = layout.findViewById(R.id.divider_vertical);
        // Both buttons share this view as their listener, and onClick tells them apart by
        // identity.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            // Without data the left click is ignored and the screen stays open.
            if (data == null) {
                return;
            }
            // leftBtnCmd must be a JSON object string; a parse or invoke failure is only logged,
            // and the event and the finish still follow.
            try {
                JSONObject jsonObject = new JSONObject(data.leftBtnCmd);
                AppEnv.createHost().invokeCommand(getContext(), jsonObject);
            } catch (Exception e) {
                Log.e("NovelNewUserTaskView", String.valueOf(e.getMessage()));
            }
            // Only task types read and tts send an event; other types close without one.
            if (TextUtils.equals(data.taskType, "read")) {
                NovelUbcEvents.sendNewUserTask("click", "read_task", "check_task_list");
            } else if (TextUtils.equals(data.taskType, "tts")) {
                NovelUbcEvents.sendNewUserTask("click", "tts_task", "check_task_list");
            }


        } else if (v == rightButton) {
            if (TextUtils.equals(data.taskType, "read")) {
                NovelUbcEvents.sendNewUserTask("click", "read_task", "close");
            } else if (TextUtils.equals(data.taskType, "tts")) {
                NovelUbcEvents.sendNewUserTask("click", "tts_task", "close");
            }
        } else {
            // Clicks from any other view return here without closing the Activity.
            return;
        }
        ((Activity) getContext()).finish();
    }

    /**
     * Each text is set straight from data, so a null field leaves that view empty.
     */
    public void setData(NewUserTaskData data) {
        this.data = data;
        title.setText(data.title);
        bonus.setText(data.bonusDescription);
        // The day image is set first so it remains if the theme lookup below throws; in that case
        // the colors stay as the layout defines them.
        image.setImageURI(data.bonusImgDay);
        nextTask.setText(data.nextTaskDescription);
        leftButton.setText(data.leftBtnDescription);
        rightButton.setText(data.rightBtnDescription);

        // One show event is sent per setData call, so calling it again logs another show.
        if (TextUtils.equals(data.taskType, "read")) {
            NovelUbcEvents.sendNewUserTask("show", "read_task", "");
        } else if (TextUtils.equals(data.taskType, "tts")) {
            NovelUbcEvents.sendNewUserTask("show", "tts_task", "");
        }
        try {
            // The theme is fetched by method name through ReaderManager; only "defaultDark",
            // matched without case, selects night mode.
            String theme = (String) ReaderManager.getInstance(getContext()).invokeMethod("getReaderTheme", new Object[0]);
            if (theme != null && theme.equalsIgnoreCase("defaultDark")) {
                setDayOrNight(1);
                image.setImageURI(data.bonusImgNight);
            } else {
                setDayOrNight(0);
                image.setImageURI(data.bonusImgDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置夜晚模式
     *
     * @param value 0,日间；1,夜晚；
     **/
    private void setDayOrNight(int value) {
        // Only 0 and 1 are handled; any other value leaves every color and drawable unchanged.
        switch (value) {
            case 0:
                // Both cases set the same nine views, so switching modes fully replaces the
                // previous look.
                logo.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user));
                title.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_000000));
                bonus.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ee6420));
                nextTask.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
                leftButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_000000));
                rightButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_000000));
                dividerHorizontal.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e0e0e0));
                dividerVertical.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e0e0e0));
                container.setBackground(getResources().getDrawable(R.drawable.novel_private_shelf_position_guide_bg));
                break;
            case 1:
                logo.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user_night));
                title.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
                bonus.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ad5023));
                nextTask.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_4d4d4d));
                leftButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
                rightButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
                dividerHorizontal.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_303030));
                dividerVertical.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_303030));
                container.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg_night));
                break;
        }
    }
}
