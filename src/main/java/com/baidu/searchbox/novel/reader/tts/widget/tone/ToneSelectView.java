/*
 * Lays out two groups of tone choices, high quality and low quality, each offering high or normal
 * tone in male or female voices, for eight options in all. The constructor inflates the layout
 * into this vertical LinearLayout and then calls setupViews. setupViews tags the eight option rows
 * with strings equal to their ids, styles both groups and colours the divider. The class only sets
 * appearance: it attaches no listeners and keeps no selection state, so the string tags are how
 * other code can find the rows.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;
import app.theme.NightMode;

public class ToneSelectView extends LinearLayout {
    public ToneSelectView(Context context) {
        this(context, null);
    }

    public ToneSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToneSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is set before inflating so the inflated children stack top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(
                R.layout.bdreader_tone_select_layout, this);
        // Must follow the inflate, since every findViewById in setupViews and the bind methods
        // searches the inflated children.
        setupViews();
    }

    /**
     * For the high-quality group, colours the header title NC3 and its description GC4. For each
     * of the four options it sets the voice icon, the selected-check icon (the same drawable for
     * all four) and the label colour NC3. The visibility of the check icons is not touched here.
     */
    public final void bindHighQualityViews() {
        ((TextView) findViewById(R.id.tts_tone_tv_high_quality)).setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        ((TextView) findViewById(R.id.tts_tone_tv_high_quality_desc)).setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        ((ImageView) findViewById(R.id.tone_high_male_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_high_male));
        ((ImageView) findViewById(R.id.tone_high_male_select_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        ((TextView) findViewById(R.id.tone_high_male_text)).setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        ((ImageView) findViewById(R.id.tone_high_female_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_high_female));
        ((ImageView) findViewById(R.id.tone_high_female_select_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        ((TextView) findViewById(R.id.tone_high_female_text)).setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        ((ImageView) findViewById(R.id.tone_normal_male_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_nomal_male));
        ((ImageView) findViewById(R.id.tone_normal_male_select_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        ((TextView) findViewById(R.id.tone_normal_male_text)).setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        ((ImageView) findViewById(R.id.tone_normal_female_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_nomal_female));
        ((ImageView) findViewById(R.id.tone_normal_female_select_icon)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        ((TextView) findViewById(R.id.tone_normal_female_text)).setTextColor(NovelUiUtils.getColorById(R.color.NC3));
    }

    /**
     * The low-quality group uses text chips instead of icons. Each option gets the shared
     * selected-check icon, a chip background and the label colour NC3.
     */
    public final void bindLowQualityViews() {
        ((TextView) findViewById(R.id.tts_tone_tv_low_quality)).setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        ((TextView) findViewById(R.id.tts_tone_tv_low_quality_desc)).setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        // bind high & male
        ((ImageView) findViewById(R.id.tone_high_male_icon_low_select)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        TextView highMaleLowText = findViewById(R.id.tone_high_male_icon_low);
        // The chip background is chosen by night mode at call time through
        // getResources().getDrawable, unlike the other drawables, which come from NovelUiUtils.
        highMaleLowText.setBackground(getResources().getDrawable(NightMode.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        highMaleLowText.setTextColor(NovelUiUtils.getColorById(R.color.NC3));

        // bind high & female
        ((ImageView) findViewById(R.id.tone_high_female_icon_low_select)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        TextView highFemaleLow = findViewById(R.id.tone_high_female_icon_low);
        highFemaleLow.setBackground(getResources().getDrawable(NightMode.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        highFemaleLow.setTextColor(NovelUiUtils.getColorById(R.color.NC3));

        // bind normal & male
        ((ImageView) findViewById(R.id.tone_normal_male_icon_low_select)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        TextView normalMaleLowText = findViewById(R.id.tone_normal_male_icon_low);
        normalMaleLowText.setBackground(getResources().getDrawable(NightMode.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        normalMaleLowText.setTextColor(NovelUiUtils.getColorById(R.color.NC3));

        // bind normal & female
        ((ImageView) findViewById(R.id.tone_normal_female_icon_low_select)).setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_tone_selected));
        TextView normalFemaleLowText = findViewById(R.id.tone_normal_female_icon_low);
        normalFemaleLowText.setBackground(getResources().getDrawable(NightMode.isNightMode() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
        normalFemaleLowText.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
    }

    /**
     * Collects the eight option rows, four high-quality and four low-quality, before tagging them.
     */
    public final void setupViews() {
        View toneHighMaleView = findViewById(R.id.rl_tone_high_male);
        View toneHighFemaleView = findViewById(R.id.rl_tone_high_female);
        View toneNormalMaleView = findViewById(R.id.rl_tone_normal_male);
        View toneNormalFemaleView = findViewById(R.id.rl_tone_normal_female);

        View toneHighMaleLowView = findViewById(R.id.rl_tone_high_male_low);
        View toneHighFemaleLowView = findViewById(R.id.rl_tone_high_female_low);
        View toneNormalMaleLowView = findViewById(R.id.rl_tone_normal_male_low);
        View toneNormalFemaleLowView = findViewById(R.id.rl_tone_normal_female_low);

        // Each tag string equals its view's id name, so a lookup by tag and a lookup by id reach
        // the same row.
        toneHighMaleView.setTag("rl_tone_high_male");
        toneHighFemaleView.setTag("rl_tone_high_female");
        toneNormalMaleView.setTag("rl_tone_normal_male");
        toneNormalFemaleView.setTag("rl_tone_normal_female");
        toneHighMaleLowView.setTag("rl_tone_high_male_low");
        toneHighFemaleLowView.setTag("rl_tone_high_female_low");
        toneNormalMaleLowView.setTag("rl_tone_normal_male_low");
        toneNormalFemaleLowView.setTag("rl_tone_normal_female_low");

        // The two bind calls touch disjoint views, so their order does not matter. Both need the
        // inflated layout.
        bindHighQualityViews();
        bindLowQualityViews();
        // The divider between the groups gets GC34, the same divider colour that the speed menu
        // uses.
        findViewById(R.id.tts_tone_view_line).setBackgroundColor(NovelUiUtils.getColorById(R.color.GC34));
    }
}
