/*
 * Builds the top panel for multi-role text-to-speech: a voice animation, a multi-role switch, a
 * subtitle, and a banner and icon for VIP charging. Every constructor calls initViews, which does
 * all the setup. It inflates one of two layouts based on night mode, loads two named backgrounds,
 * gives child views string tags and attaches click listeners built around this panel. As an
 * ActionListener, the panel reapplies the switch background whenever onAction is called.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.BdReaderlLottieView;
import com.example.novelaarmerge.R;

import app.reader.menu.ActionListener;
import app.novel.offline.NovelBackgroundLoader;
import app.novel.reader.bookshelf.listeners.TtsVipBannerClickListener;
import app.novel.reader.bookshelf.listeners.TtsVipIconClickListener;
import novel.ad.util.NovelUiUtils;

public class NovelReaderMultyRoleTtsTopView extends LinearLayout implements ActionListener {

    //大喇叭
    public BdReaderlLottieView mVoiceAnim;
    //底部的试听充值VIP的点击去
    public View mChargeVipLayout;
    public View mMultyBackgroundView;
    // 到这里充值VIP
    public TextView mChargeVipText;
    // 多人朗读开关
    public CheckBox mCheckboxSwitch;
    public TextView mTxtSubTitle;

    public NovelReaderMultyRoleTtsTopView(Context context) {
        super(context);
        initViews();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public final void initViews() {
        // The layout is chosen only here, so a later change of night mode does not swap it; night
        // mode takes the first layout and day mode the _land one. Passing true attaches the
        // inflated views as children, which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(NovelUiUtils.isNightMode()? R.layout.bdreader_novel_multy_user_tts: R.layout.bdreader_novel_multy_user_tts_land, this,true);
        mVoiceAnim = (BdReaderlLottieView) findViewById(R.id.image_voice_anim);
        mChargeVipLayout = findViewById(R.id.layout_charge_vip);
        mMultyBackgroundView = findViewById(R.id.v_night_mask);
        mChargeVipText = (TextView) findViewById(R.id.text_charge_vip);
        mCheckboxSwitch = ((CheckBox) findViewById(R.id.checkbox_muti_role_switch));
        mTxtSubTitle = ((TextView) findViewById(R.id.text_sub_title));
        LinearLayout containLinear = (LinearLayout) findViewById(R.id.ll_container);
        NovelBackgroundLoader backgroundLoader = new NovelBackgroundLoader();
        // Loads the named reader backgrounds onto the container and onto the charge text.
        backgroundLoader.loadReaderBackground(getContext(), getResources(), containLinear, "bg_charge_vip");
        backgroundLoader.loadReaderBackground(getContext(), getResources(), mChargeVipText,
                "bg_round_buttong");
        View bgView = findViewById(R.id.layout_mrt_root);
        View lineView = findViewById(R.id.view_line);
        View lineViewLayout = findViewById(R.id.rl_view_line_layout);
        View txtTitle = findViewById(R.id.text_title);
        // String tags give each view a fixed name, so the views can be found with findViewWithTag.
        bgView.setTag("layoutMRTRoot");
        lineView.setTag("viewLine");
        txtTitle.setTag("textTitle");
        mMultyBackgroundView.setTag("vNightMask");
        //用户VIp图标
        ImageView ivUserVipTag = (ImageView) findViewById(R.id.image_user_vip_tag);
        //试听文本
        TextView txtTryListen = (TextView) findViewById(R.id.text_try_listen);
        ImageView ivMutiRoleTips = (ImageView) findViewById(R.id.image_muti_role_tips);
        ivMutiRoleTips.setTag("image_muti_role_tips");
        txtTryListen.setTag("text_try_listen");
        lineViewLayout.setTag("rlViewLineLayout");
        mVoiceAnim.setTag("image_voice_anim");
        mChargeVipLayout.setTag("layout_charge_vip");
        mChargeVipText.setTag("text_charge_vip");
        ivMutiRoleTips.setTag("image_muti_role_tips");
        // The switch background comes from the same selector drawable here and in onAction.
        mCheckboxSwitch.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_reader_set_preference_checkbox_selector));
        mCheckboxSwitch.setTag("checkbox_muti_role_switch");
        mTxtSubTitle.setTag("text_sub_title");
        //显示VIP图标
        ivUserVipTag.setTag("image_user_vip_tag");
        // Always made visible here; nothing in this class hides the VIP icon.
        ivUserVipTag.setVisibility(VISIBLE);
        // Clicks on the VIP icon and on the charge banner go to separate listeners, each built
        // around this panel.
        ivUserVipTag.setOnClickListener(new TtsVipIconClickListener(this));
        //充值VIP的文本点击
        mChargeVipLayout.setOnClickListener(new TtsVipBannerClickListener(this));
    }

    @Override
    public void onAction() {
        if (mCheckboxSwitch != null) {
            // Resolves the selector again, so the switch gets the drawable that is current when
            // the action fires. The null check covers a layout that lacks the switch.
            mCheckboxSwitch.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_reader_set_preference_checkbox_selector));
        }
    }
}
