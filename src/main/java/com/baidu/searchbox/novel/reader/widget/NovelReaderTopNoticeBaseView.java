/*
 * Base view for a notice shown at the top of the reader. Attaching the view registers it with the
 * notice helper. A touch that ends in an upward swipe inside the view closes the notice through
 * that helper. Any other completed touch calls the dismiss listener, if one is set.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

import app.novel.reader.bookshelf.listeners.NoticeViewClickListener;
import core.core.novel.reader.ui.helper.ReaderNoticeHelper;

public class NovelReaderTopNoticeBaseView extends BaseNovelCustomView {

    /**
     * Raw screen coordinates of the last ACTION_DOWN, which are compared with the release point.
     */
    public int downX, downY;
    public DismissListener listener;

    public NovelReaderTopNoticeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The notice on screen is the one a swipe up closes.
        ReaderNoticeHelper.attach(this);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void updateTheme() {

    }

    @Override
    public void initListeners() {
        this.setOnClickListener(new NoticeViewClickListener(this));
    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The view-relative values check that the release lies inside the view, since left + x <
        // right holds exactly when x is less than the width. The raw values measure the swipe on
        // screen.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                downX = rawX;
                downY = rawY;
            }
            break;
            case MotionEvent.ACTION_UP:{
                //在控件范围内向上滑动
                if (this.getLeft() + x < this.getRight()
                        && this.getTop() + y < this.getBottom()
                        && rawY < downY
                        && Math.abs(rawX - downX) < (downY - rawY)) {//up点y必须小于down点y
                    // Reached only for an upward swipe that moves more vertically than sideways.
                    // For example, down at (100, 500) and up at (120, 440) moves 60 up and 20
                    // sideways, so the notice closes. Moving 20 up and 60 sideways instead calls
                    // onDismiss.
                    ReaderNoticeHelper.closeNotice();
                } else {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            }
            break;
            default:
                break;
        }
        // Returns true for every event, so this view keeps receiving the rest of each gesture,
        // including the ACTION_UP tested above.
        return true;
    }

    public interface DismissListener {
        public void onDismiss();
    }
}
