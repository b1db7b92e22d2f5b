/*
 * Shows a full-screen reader overlay chosen by the "float_type" extra; the only handled type,
 * "free_trail", builds a countdown panel from intent extras (end time, image, title, subtitle,
 * description, button text). onCreate first checks that the reader is ready, then sets the enter
 * and exit animations, builds the panel, disables sliding and subscribes to ShelfEvent; onDestroy
 * unsubscribes only under the same readiness check. Tapping the claim button sets bonusClaimed and
 * starts login, and the next onResume turns that flag into an abort stat event. Any other tap logs
 * a skip and closes the overlay. Stats go through sendDefaultEvent, which builds a JSON payload
 * and hands it to a cached sender.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderNewUserBonusView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.eventbus.EventBusFactory;
import app.novel.reader.FloatActivityCallback;
import app.novel.reader.NovelUtility;
import app.novel.detail.NovelLog;
import app.novel.shelf.tab.callback.ShelfEvent;
import app.novel.guide.style.LightGuideStyle;
import novel.shelf.guide.NovelHelper;
import app.reader.manager.ReaderManager;
import app.browser.bridge.AppEnv;
import novel.ad.util.NovelUiUtils;

/**
 * 阅读器浮层Activity，根据传入的浮层类型展示对应的内容
 */

public class ReaderFloatActivity extends LightGuideStyle implements View.OnClickListener {

    /**
     * Set when the claim button starts login and cleared in onResume once the "fail_login_abort"
     * event is sent, so each claim tap yields at most one such event.
     */
    public boolean bonusClaimed;

    /**
     * 实现描述：注销注册的回调
     */
    public void unregisterListener() {
        // Undoes registerListeners; onDestroy calls it only when isReaderReady holds, which
        // matches the path on which onCreate registered.
        EventBusFactory.getInstance().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaves before touching any reader state when the reader is not ready; the same check
        // guards unregistering in onDestroy.
        if(!isReaderReady()){
            finish();
            return;
        }
        // The four ids are passed as enter and exit pairs: opening uses scale_fade_in and closing
        // uses scale_fade_out.
        setEnterExitAnimations(R.anim.scale_fade_in
                , R.anim.novel_styles_hold
                , R.anim.novel_styles_hold
                , R.anim.scale_fade_out);
        Intent intent = getIntent();
        String type = intent.getStringExtra("float_type");
        if (TextUtils.isEmpty(type)) {
            finish();
        } else {
            // Only "free_trail" builds content; any other non-empty type leaves no content view
            // set.
            switch (type) {
                case "free_trail":
                    showFreeTrialLayout(intent);
                    break;
            }
        }
        setSlidable(false);
        // Subscribes this activity to ShelfEvent through FloatActivityCallback; this is balanced
        // by unregisterListener in onDestroy.
        registerListeners();
        NovelLog.logDebugWithTag("ReaderFloatActivity", "onCreate orientation = " + getResources().getConfiguration().orientation);
    }

    /**
     * 实现描述：初始化注册回调
     */
    public void registerListeners() {
        NovelHelper.registerListener(
                this, ShelfEvent.class, new FloatActivityCallback(this));
    }

    public final void showFreeTrialLayout(Intent intent) {
        // A missing end_time defaults to -1, which is always in the past, so the overlay then
        // closes at once.
        long endTime = intent.getLongExtra("end_time", -1);
        String imageUrl = intent.getStringExtra("img_url");
        String titleDoc = intent.getStringExtra("title");
        String subTitleDoc = intent.getStringExtra("sub_title");
        String descDoc = intent.getStringExtra("desc");
        String buttonDoc = intent.getStringExtra("button_doc");
        // An expired offer closes the overlay before anything is inflated; because the test is <=,
        // an end_time equal to the current millisecond also closes it.
        if (endTime <= System.currentTimeMillis()) {
            finish();
            return;
        }
        int turnStyle = ReaderManager.getInstance(this).turnStyle;
        // Reader turn style 1 selects the landscape layout; every other value uses the portrait
        // one.
        boolean portrait = (turnStyle != 1);
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout layout;
        if (portrait) {
            layout = (FrameLayout) layoutInflater.inflate(R.layout.novel_reader_free_trial_layout, null);
        } else {
            layout = (FrameLayout) layoutInflater.inflate(R.layout.novel_reader_free_trial_layout_land, null);
        }
        TextView free_trial_title = layout.findViewById(R.id.free_trial_title);
        BdBaseImageView novel_icon_clock = layout.findViewById(R.id.novel_icon_clock);
        TextView count_down_time = layout.findViewById(R.id.count_down_time);
        TextView click_tip = layout.findViewById(R.id.click_tip);
        TextView novel_new_user_bonus_title = layout.findViewById(R.id.novel_new_user_bonus_title);
        View divide_line_left = layout.findViewById(R.id.divide_line_left);
        View divide_line_right = layout.findViewById(R.id.divide_line_right);
        NovelContainerImageView novel_new_user_bonus_image = layout.findViewById(R.id.novel_new_user_bonus_image);
        TextView novel_new_user_bonus_sub_title = layout.findViewById(R.id.novel_new_user_bonus_sub_title);
        TextView novel_new_user_bonus_desc_text = layout.findViewById(R.id.novel_new_user_bonus_desc_text);
        NovelReaderNewUserBonusView novel_new_user_bonus_reclaim_btn = layout.findViewById(R.id.novel_new_user_bonus_reclaim_btn);
        // Every lookup is null-checked, so a layout lacking one of these ids skips that piece
        // instead of failing.
        if (free_trial_title != null) {
            free_trial_title.setText(titleDoc);
            free_trial_title.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_333333));
        }

        if (novel_icon_clock != null) {
            novel_icon_clock.setImageDrawable(getResources().getDrawable(R.drawable.novel_icon_clock));
        }

        if (count_down_time != null) {
            // The remaining-time text combines the localized prefix string with endTime through
            // NovelUtility.formatFreeRemainTime.
            String timeStr = NovelUtility.formatFreeRemainTime(
                    AppEnv.getAppContext().getResources().getString(R.string.novel_1day_free_prefix)
                    , endTime);
            count_down_time.setText(timeStr);
            count_down_time.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ee6420_day));
        }

        if (click_tip != null) {
            click_tip.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }

        if (novel_new_user_bonus_title != null) {
            novel_new_user_bonus_title.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }

        // Both divider lines are tinted together, and only when both exist.
        if (divide_line_left != null && divide_line_right != null) {
            divide_line_left.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
            divide_line_right.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
        }

        if (novel_new_user_bonus_image != null) {
            // The image URL comes straight from the img_url extra and is not checked here.
            novel_new_user_bonus_image.setImageURI(imageUrl);
        }

        if (novel_new_user_bonus_sub_title != null) {
            novel_new_user_bonus_sub_title.setText(subTitleDoc);
            novel_new_user_bonus_sub_title.setTextColor(NovelUiUtils.getColorById(R.color.novel_bonus_title_color));
        }

        if (novel_new_user_bonus_desc_text != null) {
            novel_new_user_bonus_desc_text.setText(descDoc);
            novel_new_user_bonus_desc_text.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_999999));

        }

        if (novel_new_user_bonus_reclaim_btn != null) {
            novel_new_user_bonus_reclaim_btn.setText(buttonDoc);
            // The button and the root layout share this activity as their click listener; onClick
            // tells them apart by view id.
            novel_new_user_bonus_reclaim_btn.setOnClickListener(this);
        }
        // 点击空白区域关闭浮层
        layout.setOnClickListener(this);
        layout.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_ffffff));
        // Reached only for an unexpired offer, so an expired one never shows content before
        // finishing.
        this.setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no ReaderManager instance is available.
        if (ReaderManager.getInstance(this) == null) {
            return;
        }
        if (v.getId() == R.id.novel_new_user_bonus_reclaim_btn) {
            bonusClaimed = true;
            // bonusClaimed is set before login starts from this activity with -1 and the tag
            // "1days_countdown_popup", so the next onResume can report it.
            BonusPreviewManager.startLogin(this, -1, "1days_countdown_popup");
        } else {
            // Any other click, including one on the blank area of the root layout, logs a skip
            // event and closes the overlay.
            sendDefaultEvent("835", "click", "1days_countdown_popup", "skip");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the guard in onCreate, which returns before registering when the reader is not
        // ready.
        if(isReaderReady()){
            unregisterListener();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after a claim tap, this sends the abort event and clears the flag.
        if (bonusClaimed) {
            sendDefaultEvent("835", "click", "1days_countdown_popup", "fail_login_abort");
            bonusClaimed = false;
        }
    }

    /** Sends the stat event id with the usual novel fields (from "novel", type, page, value). */
    public static void sendDefaultEvent(String eventId, String type, String page, String value) {
        // A JSONException only prints a stack trace, and the event is still sent with whatever
        // fields were put before it.
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("from", "novel");
            json.put("type", type);
            json.put("page", page);
            json.put("value", value);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        app.ubc.StatEventSender sender = novel.shelf.guide.NovelHelper.getCacheStore();
        // Without a cached sender, the event is dropped silently.
        if (sender != null) {
            sender.sendEvent(eventId, json);
        }
    }
}
