/*
 * Banner with a title, a subtitle and a close icon that slides in horizontally, stays for a
 * timeout and slides back out. The view manages its own visibility: the public setVisibility is a
 * no-op, and internal code calls super.setVisibility. The first measure with a non-zero width
 * stores that width as scrollDistance and hides the view. showFor scrolls from scrollDistance to
 * 0, scrollOut scrolls from 0 to scrollDistance, and computeScroll hides the view once the offset
 * reaches scrollDistance. VisibilityHandler delivers the delayed show and hide messages. Clicks on
 * the close view scroll it out; other clicks go to the listener stored by setOnClickListener.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class GlobalTtsReadCurrentPositionView extends BaseNovelCustomView implements View.OnClickListener {

    /**
     * Holds the listener given to setOnClickListener, because the view itself is the registered
     * click listener.
     */
    public View.OnClickListener externalClickListener;
    public boolean firstMeasure = true;
    /**
     * The view's measured width, used as the horizontal scroll offset for the hidden position.
     */
    public int scrollDistance;
    public Scroller scroller;
    public View rootView;
    public View closeView;
    public VisibilityHandler visibilityHandler;

    public TextView titleView;
    public TextView subTextView;
    public ImageView rightIconView;
    public ImageView closeIconView;

    public GlobalTtsReadCurrentPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initViews() {
        // Calls super directly, because the overridden setOnClickListener only stores a listener
        // without registering it.
        super.setOnClickListener(this);
        rootView = findViewById(R.id.root_view);
        scroller = new Scroller(getContext());
        closeView = findViewById(R.id.close_view);
        closeView.setOnClickListener(this);
        visibilityHandler = new VisibilityHandler(this);
        titleView = findViewById(R.id.title);
        subTextView = findViewById(R.id.sub_text);
        rightIconView = findViewById(R.id.right_icon);
        closeIconView = findViewById(R.id.close_view_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.global_tts_reader_current_position_view;
    }

    @Override
    public void applyTheme() {
        Drawable drawable = rootView.getBackground();
        int backgroundColor = NovelUiUtils.getColorById(R.color.NC223);
        // A GradientDrawable is recolored in place, which keeps its shape; any other background is
        // replaced by a flat color.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(backgroundColor);
        } else {
            rootView.setBackgroundColor(backgroundColor);
        }

        if (rightIconView != null) {
            rightIconView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_global_tts_read_current_position_icon));
        }

        if (closeIconView != null) {
            closeIconView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_global_tts_read_current_position_close));
        }

        if (titleView != null) {
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.NC70));
        }

        if (subTextView != null) {
            subTextView.setTextColor(NovelUiUtils.getColorById(R.color.NC70));
        }
    }

    /**
     * A count of 0 makes animated shows use the default 5000 ms timeout.
     */
    public void postVisibility(int delayMillis, boolean animated) {
        postVisibilityWithCount(delayMillis, animated, 0);
    }

    public void postVisibilityWithCount(int delayMillis, boolean animated, int count) {
        // A non-positive delay shows at once with a 5000 ms timeout, and count is then ignored.
        if (delayMillis <= 0) {
            showBrieflyAnimated(animated);
        } else {
            int msgWhat = animated ? VisibilityHandler.WHAT_SHOW_BRIEFLY_ANIMATED
                    : VisibilityHandler.WHAT_SHOW_BRIEFLY;
            Message message = visibilityHandler.obtainMessage(msgWhat);
            // Only animated messages read count, and they use it as the hide timeout in ms; e.g.
            // (1000, true, 3000) shows after 1 s and hides 3 s later.
            message.obj = count;
            visibilityHandler.sendMessageDelayed(message, delayMillis);
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                // scrollTo is skipped when the offset has not moved, but the view is still
                // invalidated while the scroller is running.
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }
                invalidate();
            }
        } else {
            // At rest, an offset equal to scrollDistance means it has scrolled out, so the view
            // goes GONE; if scrollDistance is still 0, this also happens right after showing.
            if (getScrollX() == scrollDistance) {
                super.setVisibility(GONE);
            }
        }
    }

    public void showBriefly() {
        showBrieflyAnimated(false);
    }

    public void showBrieflyAnimated(boolean animated) {
        showFor(animated, 5_000);
    }

    /**
     * With jump true a hide is scheduled after timeout ms; otherwise the banner stays until
     * scrollOut.
     */
    public void showFor(boolean jump, long timeout) {
        if (jump) {
            visibilityHandler.sendEmptyMessageDelayed(VisibilityHandler.WHAT_HIDE, timeout);
        }
        if (super.getVisibility() != View.VISIBLE) {
            super.setVisibility(VISIBLE);
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Always starts from the hidden offset, e.g. width 1080 scrolls from 1080 to 0 over 500
        // ms.
        scroller.startScroll(scrollDistance, 0, -scrollDistance, 0, 500);
        invalidate();
    }

    public void scrollOut() {
        // Cancels any pending hide, so a late message cannot restart the slide-out.
        visibilityHandler.removeMessages(VisibilityHandler.WHAT_HIDE);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(0, 0, scrollDistance, 0, 500);
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        externalClickListener = l;
    }

    /**
     * Taps on the close view never reach the external listener.
     */
    @Override
    public void onClick(View v) {
        if (v == closeView) {
            scrollOut();
        } else if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the first non-zero width is kept, so later size changes do not update
        // scrollDistance.
        if (firstMeasure && width > 0) {
            firstMeasure = false;
            scrollDistance = width;
            // The banner starts hidden until a show is requested.
            super.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setSubText(String subText) {
        if (subTextView != null) {
            subTextView.setText(subText);
        }
    }

    /**
     * 显示和隐藏由 {@link #postVisibility} 与 {@link #scrollOut} 控制，外部设置的可见性被忽略
     *
     * @param visibility 忽略
     */
    @Override
    public void setVisibility(int visibility) {
    }

    /**
     * Static, so it holds the view only through the owner field.
     */
    private static final class VisibilityHandler extends Handler {

        private static final int WHAT_SHOW_BRIEFLY = 1;
        private static final int WHAT_SHOW_BRIEFLY_ANIMATED = 2;
        private static final int WHAT_HIDE = 3;

        public GlobalTtsReadCurrentPositionView owner;

        public VisibilityHandler(GlobalTtsReadCurrentPositionView view) {
            owner = view;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_SHOW_BRIEFLY:
                    owner.showBriefly();
                    break;
                case WHAT_SHOW_BRIEFLY_ANIMATED:
                    int count = 0;
                    // A missing or non-Integer obj counts as 0, and a non-positive count falls
                    // back to 5000 ms.
                    if (msg.obj instanceof Integer) {
                        count = (Integer) msg.obj;
                    }
                    int duration = count;
                    if (count <= 0) {
                        duration = 5000;
                    }
                    owner.showFor(true, duration);
                    break;
                case WHAT_HIDE:
                    owner.scrollOut();
                    break;
            }
        }
    }
}
