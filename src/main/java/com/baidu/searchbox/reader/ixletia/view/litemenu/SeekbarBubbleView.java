/*
 * Builds a floating bubble for the reader's seek bar that shows a chapter title, a progress
 * percentage, a back button and a position indicator, all inflated from one layout and added as
 * this FrameLayout's only child. Each constructor keeps the context, inflates the views and loads
 * day and night drawables and colors, which applyDayTheme and applyNightTheme later swap in.
 * Callers record prevChapter; tapping back asks each registered listener's activity to jump to
 * that chapter and then hides the bubble.
 */
package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.reader.stats.ReaderLog;
import app.ixletia.adapter.ReaderBubbleListener;


public class SeekbarBubbleView extends FrameLayout implements View.OnClickListener {
    /**
     * Kept for inflation in initViews, so each constructor assigns it before building the views.
     */
    public Context context;
    public ViewGroup bubbleView, bubbleContainer;
    public ImageView backButton;
    public TextView chapterText, progressText;
    public View divider;
    public ImageView indicator;

    public Drawable bubbleBackground, nightBubbleBackground;
    public int textColor, nightTextColor;
    /**
     * Only stored and returned through its getter and setter; unlike prevChapter it drives no
     * behavior in this class.
     */
    public int currentChapter;
    /**
     * Chapter index the back button jumps to; if callers never set it, the jump uses the int
     * default 0.
     */
    public int prevChapter;

    public View getIndicator() {
        return indicator;
    }

    /**
     * Only ReaderBubbleListener instances may be added here, because onClick casts every entry
     * to that type.
     */
    public List<BubbleListener> listeners = new ArrayList<>();


    public SeekbarBubbleView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initDrawables();
    }

    public SeekbarBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDrawables();
        initViews();
    }

    public SeekbarBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDrawables();
        initViews();
    }

    /**
     * Switches to the day resources loaded by initDrawables; the text color also paints the
     * divider so it matches both labels.
     */
    public void applyDayTheme() {
        bubbleContainer.setBackground(bubbleBackground);
        chapterText.setTextColor(textColor);
        progressText.setTextColor(textColor);
        divider.setBackgroundColor(textColor);
        backButton.setImageResource(R.drawable.na_novel_seekbar_back);
        indicator.setImageResource(R.drawable.na_novel_seekbar_indicator);
    }

    public int getPrevChapter() {
        return prevChapter;
    }

    public void setPrevChapter(int prevChapter) {
        this.prevChapter = prevChapter;
    }

    public void setIndicatorX(float indicatorX) {
        indicator.setX(indicatorX);
    }

    public void addListener(BubbleListener listener) {
        listeners.add(listener);
    }

    /**
     * Night counterpart of applyDayTheme, changing the same six properties to the night
     * background, color and icons.
     */
    public void applyNightTheme() {
        bubbleContainer.setBackground(nightBubbleBackground);
        chapterText.setTextColor(nightTextColor);
        progressText.setTextColor(nightTextColor);
        divider.setBackgroundColor(nightTextColor);
        backButton.setImageResource(R.drawable.na_novel_seekbar_back_night);
        indicator.setImageResource(R.drawable.na_novel_seekbar_indicator_night);
    }

    /**
     * Loads both themes' backgrounds and text colors once, so later theme switches need no
     * resource lookups.
     */
    public final void initDrawables() {
        Resources resources = getResources();
        resources.getColor(R.color.transparent);

        bubbleBackground = resources.getDrawable(
                R.drawable.na_novel_seekbar_bubble_background);
        textColor = resources.getColor(R.color.ffffff);

        nightBubbleBackground = resources.getDrawable(
                R.drawable.na_novel_seekbar_bubble_night_background);
        nightTextColor = resources.getColor(R.color.ff050505);
    }

    public final void initViews() {
        // During construction this view has no parent yet, so getRootView() returns this
        // FrameLayout, which supplies layout params for the inflated root without attaching it.
        bubbleView = (ViewGroup) LayoutInflater.from(
                context).inflate(R.layout.na_novel_seekbar_bubble,
                (ViewGroup) getRootView(), false);
        bubbleContainer = (ViewGroup) bubbleView.findViewById(R.id.novel_native_bubble_container);
        chapterText = (TextView) bubbleView.findViewById(R.id.na_novel_seekbar_bubble_chapter);
        progressText = (TextView) bubbleView.findViewById(R.id.na_novel_seekbar_bubble_progress);
        divider = bubbleView.findViewById(R.id.na_novel_seekbar_vertical_divider);
        backButton = (ImageView) bubbleView.findViewById(R.id.na_novel_seekbar_bubble_back);
        indicator = (ImageView) bubbleView.findViewById(R.id.na_novel_seekbar_indicator);
        backButton.setOnClickListener(this);
        // The inflated tree becomes this FrameLayout's child; getView returns it.
        this.addView(bubbleView);
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener; clicks from any other view fall through
        // without effect.
        if (v.equals(backButton)) {
            if (listeners != null) {
                for (BubbleListener l : listeners) {
                    ReaderBubbleListener i = (ReaderBubbleListener) l;
                    // Each registered listener triggers its own jump, so two listeners mean two
                    // jumps to the same prevChapter.
                    int backTo = prevChapter;
                    IxleTiaActivity.jumpToChapter(i.activity, backTo);
                    ReaderLog.debug("SeekbarBubbleView", "onClick: notify bubble");
                }
            }
            // The bubble hides itself after notifying, even when no listener is registered.
            this.setVisibility(GONE);
            return;
        }
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public View getView() {
        return bubbleView;
    }


    public void setProgress(float progress) {
        // Treats progress as hundredths of a percent: 2500 becomes 2500*100/10000 = 25.0, shown as
        // "25.0%".
        progressText.setText(((float) progress * 100) / 10000f + "%");
    }

    public void setText(String text) {
        chapterText.setText(text);
    }

    public interface BubbleListener {

    }

    /**
     * Applies the visibility to each direct child of the inflated layout, not to this view or the
     * layout root; deeper descendants follow only through their parents.
     */
    public void setViewVisibility(int viewVis) {
        for (int i = 0; i < bubbleView.getChildCount(); ++i) {
            View v = bubbleView.getChildAt(i);
            v.setVisibility(viewVis);
        }
    }
}
