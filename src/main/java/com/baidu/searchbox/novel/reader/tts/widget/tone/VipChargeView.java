/*
 * Shows a VIP promotion panel for multi-role reading. It inflates its layout, loads a background
 * image by a name chosen from night mode, and styles the info text and the open-VIP button. It
 * then picks the message and the button's visibility from the auto-play flag in ReaderState.
 * setVisibility repeats that choice each time the panel is made visible, so the prompt follows the
 * flag's current value rather than its value at construction.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.offline.NovelBackgroundLoader;
import app.novel.reader.player.ReaderState;
import novel.ad.util.NovelUiUtils;
import app.theme.NightMode;

public class VipChargeView extends FrameLayout {
    public TextView vipInfoText;
    public TextView openVipButton;

    public VipChargeView(Context context) {
        this(context, null);
    }

    public VipChargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.bdreader_tone_vip_charge_layout, this);
        ViewGroup vipBuyTagContainer = findViewById(R.id.novel_voice_rl_open_vip);
        // The background is loaded by resource name, and the day or night name is picked once
        // here, not on later visibility changes.
        new NovelBackgroundLoader().loadShelfImage(getContext(), getResources(),
                vipBuyTagContainer, NightMode.isNightMode() ? "novel_voice_open_vip_bg_night" : "novel_voice_open_vip_bg");
        // getDimension returns pixels as a float, and the int cast truncates them. Only the left
        // (38dp) and right (7dp) padding are set; top and bottom are zero.
        vipBuyTagContainer.setPadding((int) context.getResources().getDimension(R.dimen.novel_dimens_38dp), 0, (int) context.getResources().getDimension(R.dimen.novel_dimens_7dp), 0);
        vipInfoText = findViewById(R.id.novel_voice_tv_open_vip_info);
        vipInfoText.setTextColor(NovelUiUtils.getColorById(R.color.NC207));
        openVipButton = findViewById(R.id.novel_voice_tv_open_vip);
        openVipButton.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_voice_bt_vip_bg));
        openVipButton.setTextColor(NovelUiUtils.getColorById(R.color.NC207));
        String buttonText;
        int ButtonVisibility;
        // When auto-play is on, the button is GONE, so it takes no space, and the text only says
        // the feature is available. When auto-play is off, the button shows beside a promotional
        // line.
        if (ReaderState.getInstance().isAutoPlay()) {
            ButtonVisibility = View.GONE;
            buttonText = "您可使用VIP专享的多角色朗读功能";
            openVipButton.setVisibility(ButtonVisibility);
        } else {
            ButtonVisibility = View.VISIBLE;
            buttonText = "VIP专享多角色朗读，听书更生动";
            openVipButton.setVisibility(ButtonVisibility);
        }
        vipInfoText.setText(buttonText);
    }

    /**
     * Hiding goes straight to super. Only VISIBLE triggers the refresh, which uses the same two
     * branches as initView.
     */
    @Override
    public void setVisibility(int visibility) {
        // Refresh the VIP prompt each time the view is shown
        if (visibility == View.VISIBLE) {
            int buttonVisibility;
            String buttonText;
            if (ReaderState.getInstance().isAutoPlay()) {
                buttonVisibility = View.GONE;
                buttonText = "您可使用VIP专享的多角色朗读功能";
            } else {
                buttonVisibility = View.VISIBLE;
                buttonText = "VIP专享多角色朗读，听书更生动";
            }
            // The null checks cover calls made before initView has assigned the fields.
            if (openVipButton != null) {
                openVipButton.setVisibility(buttonVisibility);
            }
            if (vipInfoText != null) {
                vipInfoText.setText(buttonText);
            }
        }
        // Called last, so the text and button are updated before the panel becomes visible.
        super.setVisibility(visibility);
    }
}
