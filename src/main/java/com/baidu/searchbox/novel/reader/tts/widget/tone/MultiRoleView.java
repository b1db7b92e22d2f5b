/*
 * Builds the multi-role reading row of the tone menu. It inflates its layout into itself, colours
 * text and the divider from theme colours, gives child views string tags that match their ids, and
 * attaches a click listener to the VIP tag icon. The owning menu later calls setVipChargeView to
 * attach the charge panel. The VIP icon listener and the charge-panel listener both receive this
 * row.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.BdReaderVoicelLottieView;
import com.example.novelaarmerge.R;

import reader.tts.tonemenu.MemberTtsClickListener;
import reader.tts.tonemenu.VipIconClickListener;
import novel.ad.util.NovelUiUtils;
import app.theme.NightMode;

public class MultiRoleView extends RelativeLayout {
    /**
     * This field and the three below are assigned in initView, which every constructor reaches
     * through chaining.
     */
    public BdReaderVoicelLottieView voiceAnimView;
    public TextView tryListenText;
    public CheckBox checkBox;
    public TextView subTitleText;

    public MultiRoleView(Context context) {
        this(context, null);
    }

    public MultiRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, so findViewById below searches them.
        LayoutInflater.from(context).inflate(
                R.layout.bdreader_tone_multi_role_layout, this);
        voiceAnimView = findViewById(R.id.image_voice_anim);
        findViewById(R.id.image_muti_role_tips);
        tryListenText = (TextView) findViewById(R.id.text_try_listen);
        // If the layout lacked an id looked up here, findViewById would return null and the setter
        // calls would throw during construction.
        tryListenText.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_try_listen_bg));
        tryListenText.setTextColor(NovelUiUtils.getColorById(R.color.NC19));
        checkBox = findViewById(R.id.checkbox_muti_role_switch);
        subTitleText = findViewById(R.id.text_sub_title);
        subTitleText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        View rootView = findViewById(R.id.layout_mrt_root);
        View lineView = findViewById(R.id.view_line);
        lineView.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC33));
        TextView titleText = findViewById(R.id.text_title);
        rootView.setTag("layoutMRTRoot");
        lineView.setTag("viewLine");
        titleText.setTag("textTitle");
        titleText.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        ImageView vipTagImageView = findViewById(R.id.image_user_vip_tag);
        TextView tryListenTextView = findViewById(R.id.text_try_listen);
        ImageView mutiRoleTipsImageView = findViewById(R.id.image_muti_role_tips);
        mutiRoleTipsImageView.setTag("image_muti_role_tips");
        tryListenTextView.setTag("text_try_listen");
        voiceAnimView.setTag("image_voice_anim");
        mutiRoleTipsImageView.setTag("image_muti_role_tips");
        // Replaces the default checkbox graphic with the preference selector, so the checked and
        // unchecked looks come from that drawable.
        checkBox.setButtonDrawable(R.drawable.novel_reader_set_preference_checkbox_selector);
        checkBox.setTag("checkbox_muti_role_switch");
        subTitleText.setTag("text_sub_title");
        vipTagImageView.setTag("image_user_vip_tag");
        // The VIP tag is forced visible regardless of any state.
        vipTagImageView.setVisibility(VISIBLE);
        // Night mode is read once at construction, so a later theme switch does not change this
        // icon unless the row is rebuilt.
        vipTagImageView.setImageResource(NightMode.isNightMode() ? R.drawable.novel_voice_ai_mrt_tag_vip_selector_night : R.drawable.novel_voice_ai_mrt_tag_vip_selector);
        vipTagImageView.setOnClickListener(new VipIconClickListener(this));
    }

    /**
     * Called by ToneMenuView.onConfirm each time the tone menu is shown, so the listener is
     * replaced on every show. The click listener is given this row, not the charge panel.
     */
    public void setVipChargeView(View vipChargeView) {
        vipChargeView.setTag("layout_charge_vip");
        vipChargeView.setOnClickListener(new MemberTtsClickListener(this));
    }
}
