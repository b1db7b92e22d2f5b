/*
 * Hosts a single SeekBar inflated from a layout and switches its progress drawable between day and
 * night versions. Each constructor inflates the bar, adds it at full width and loads both
 * drawables once. applyTheme later picks one by theme mode and reloads the thumb from
 * BookInfoHelper. A new change listener bound to this view is made on each request.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.novelaarmerge.R;

import novel.reader.lib.host.menu.MainMenuSeekBarCallback;
import app.reader.menu.MainMenuSeekBarListener;
import app.reader.novel.core.menu.BookInfoHelper;

public class MainMenuSeekBarControlView extends LinearLayout {
    public MainMenuSeekBarControlView(Context context) {
        super(context);
        initSeekBar();
    }

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeekBar();
    }

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSeekBar();
    }

    public SeekBar seekBar;
    public LinearLayout.LayoutParams layoutParams;

    public final void initSeekBar(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the layout root's own layout parameters are not applied; the
        // params created below are used instead.
        seekBar = (SeekBar) inflater.inflate(R.layout.bdreader_seekbar_in_control, null, false);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(seekBar, layoutParams);

        initDrawables();
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * Removing and re-adding the bar moves it to the end of this layout's children, with the
     * stored params.
     */
    public void applyTheme(BMenuView.ThemeMode mode) {
        removeView(seekBar);
        addView(seekBar, layoutParams);
        seekBar.setProgressDrawable(mode == BMenuView.ThemeMode.Day ? dayProgressDrawable : nightProgressDrawable);
        seekBar.setThumb(BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb"));
    }

    public Drawable nightProgressDrawable;
    public Drawable dayProgressDrawable;

    public final void initDrawables(){
        dayProgressDrawable = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector);
        nightProgressDrawable = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector_night);
        // When the default theme is dark, the bar keeps the drawable and thumb from its layout
        // until applyTheme is called.
        if(!BookInfoHelper.isDefaultDarkTheme()){
            seekBar.setProgressDrawable(dayProgressDrawable);
            seekBar.setThumb(BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb"));
        }
    }

    public void setProgressDrawable(int drawableID){
        Drawable drawable = getResources().getDrawable(drawableID);
        seekBar.setProgressDrawable(drawable);
    }

    public MainMenuSeekBarCallback getListener() {
        return null;
    }

    /**
     * Each call creates a new listener instance bound to this view.
     */
    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        MainMenuSeekBarListener listener = new MainMenuSeekBarListener(this);
        return listener;
    }

    public void setListener(MainMenuSeekBarCallback listener) {
    }

    public static void resetView(MainMenuSeekBarControlView view){

    }
}
