/*
 * Shows a single menu button whose icon is drawable-based and reloaded whenever the theme changes.
 * Clicks on the button go to a VoiceMenuClickListener built with this view. A listener passed to
 * setOnClickListener is only stored, and other code can read it through the static
 * getClickListener accessor.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.example.novelaarmerge.R;

import tts.dialog.VoiceMenuClickListener;
import novel.ad.util.NovelUiUtils;

public class VoiceMenuFloatView extends BaseNovelCustomView {
    public NovelSelectorImageButton menuButton;
    public View.OnClickListener clickListener;

    public VoiceMenuFloatView(Context context) {
        super(context,null);
    }

    public static View.OnClickListener getClickListener(VoiceMenuFloatView view) {
        return view.clickListener;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        // The button must exist in the inflated layout, because refreshIcon and the listener setup
        // below dereference it without a null check.
        menuButton = (NovelSelectorImageButton) findViewById(R.id.novel_voice_sib_float_menu);
        refreshIcon();
        // The handler is given this view rather than a listener, so it can reach the stored
        // clickListener through getClickListener.
        menuButton.setOnClickListener(new VoiceMenuClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_float_menu_layout;
    }

    @Override
    public void onThemeChanged() {
        refreshIcon();
    }

    public final void refreshIcon() {
        menuButton.setImageDrawable(NovelUiUtils.getDrawable(R.drawable.novel_video_player_float_menu));
    }

    /**
     * This override only records the listener and never attaches it to the view, so the click
     * behaviour depends on the menu button's handler.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
