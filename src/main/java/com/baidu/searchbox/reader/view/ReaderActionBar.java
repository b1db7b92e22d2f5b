/*
 * Builds the reader's top bar by inflating bdreader_action_bar into this RelativeLayout and
 * caching its child views in initViews, which every constructor calls and on which the setters and
 * getters depend. A reward button can replace the layout's award icon: addRewardView asks the
 * ReaderBridge held by ReaderManager for a view and puts it in the icon's slot, after which
 * reading-time and state calls are forwarded to it if it implements ProgressListener. The
 * remaining methods toggle visibility, click listeners, images and right-hand margins of the
 * cached views, and several of them are empty.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.state.ProgressListener;
import app.core.Edge;
import app.core.MarkType;

public class ReaderActionBar extends RelativeLayout {
    
    public RelativeLayout actionBarLayout;
    public ImageView backIcon;

    public LinearLayout bookstoreContainer;
    public ImageView bookstoreIcon;
    public TextView bookstoreLabel;

    public ImageView moreIcon;
    public ImageView markIcon;

    public RelativeLayout bookShelfContainer;
    public ImageView ttsIcon;
    public ImageView ttsRedPoint;
    
    public ImageView vipIcon;
    public ImageView awardIcon;
    public View ttsClickArea;
    /**
     * Right margin of the vip icon as inflated, kept so hideTtsClickArea can restore it after
     * another margin was applied.
     */
    public int vipRightMargin;
    /**
     * Host-supplied reward view, null until addRewardView succeeds; once set it occupies the award
     * icon's place in the right container.
     */
    public View rewardView;
    
    public ReaderActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    
    public ReaderActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    public ReaderActionBar(Context context) {
        super(context);
        initViews();
    }
    
    /**
     * 显示打赏按钮
     */
    public void addRewardView() {
        // Returns if a reward view is already in place, so repeated calls, such as one per
        // showRewardButton, add at most one.
        if (rewardView != null)
            return;
        ReaderManager manager = ReaderManager.getInstance(
                this.getContext());
        ReaderBridge bridge = manager.launcher;
        // Without the host bridge no reward view can be created.
        if (bridge == null)
            return;
        if (actionBarLayout == null)
            return;
        LinearLayout layout = (LinearLayout) actionBarLayout
                .findViewById(R.id.reader_action_bar_right_container);
        // The host chooses the view for this key; null means it supplies none.
        View view = bridge.createViewFor(
                "GET_REWARD_PLAYINT_ANIM_VIEW", null);
        if (layout != null && view != null && awardIcon != null) {
            // Inserted at the award icon's index with its layout params, so it takes the same spot
            // and size: an icon at index 2 puts the view at 2 and shifts the icon to 3 before its
            // removal.
            layout.addView(view, layout.indexOfChild(awardIcon),
                    awardIcon.getLayoutParams());
            rewardView = view;
        }

        if (layout != null && awardIcon != null) {
            // Removing the award icon leaves the inserted view in its spot; setting vipIcon's own
            // params again requests a layout pass.
            layout.removeView(awardIcon);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vipIcon
                    .getLayoutParams();
            vipIcon.setLayoutParams(params);
        }
    }

    /**
     * 设置阅读时长
     * 
     * @param seconds
     */
    public void setRewardState(int seconds) {
        // Does nothing until addRewardView installed a view that implements ProgressListener; the
        // seconds go to onProgress.
        ProgressListener listener = 
                rewardView instanceof ProgressListener 
                ? ((ProgressListener) rewardView) : null;
        if (listener == null)
            return;
        listener.onProgress(seconds);
    }

    /**
     * Passes the state to the reward view, if it listens for it.
     */
    public void setRewardProgress(int state) {
        // Same guard as setRewardState; the value goes to onSelect.
        ProgressListener listener = 
                rewardView instanceof ProgressListener 
                ? ((ProgressListener) rewardView) : null;
        if (listener == null)
            return;
        listener.onSelect(state);
    }
    
    public final void initViews() {
        // Inflating with this as root attaches the layout's views as children, so findViewById
        // below searches this bar.
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_action_bar,
                this);
        actionBarLayout = (RelativeLayout) this.findViewById(R.id.reader_action_bar);

        bookstoreContainer = (LinearLayout) this
                .findViewById(R.id.reader_action_bar_bookstore);
        bookstoreIcon = (ImageView) this
                .findViewById(R.id.reader_action_bar_iv_bookstore);
        bookstoreLabel = (TextView) this
                .findViewById(R.id.reader_action_bar_tv_bookstore);

        bookShelfContainer = (RelativeLayout) this
                .findViewById(R.id.reader_action_bar_add_shelf_container);

        vipIcon = (ImageView) this.findViewById(R.id.reader_action_bar_vip);
        awardIcon = (ImageView) this.findViewById(R.id.reader_action_bar_award);
        ttsIcon = (ImageView) this.findViewById(R.id.reader_action_bar_tts);
        ttsClickArea = this.findViewById(R.id.reader_action_bar_tts_container);
        ttsRedPoint = (ImageView) this
                .findViewById(R.id.reader_action_bar_tts_red_point);
        moreIcon = (ImageView) this.findViewById(R.id.reader_action_bar_more);
        markIcon = (ImageView) this.findViewById(R.id.reader_action_bar_mark);
        backIcon = (ImageView) this.findViewById(R.id.reader_action_bar_iv_back);
        // The cast needs vipIcon to exist and to sit in a LinearLayout; otherwise initViews
        // throws.
        vipRightMargin = ((LinearLayout.LayoutParams) vipIcon.getLayoutParams()).rightMargin;
        // markType is fixed to MARK, so the bookstore label and more icon end hidden and the mark
        // icon shown; the else branch holds the opposite arrangement.
        MarkType markType = MarkType.MARK;
        if(markType == MarkType.MARK){
            bookstoreLabel.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
            markIcon.setVisibility(View.VISIBLE);
        }else{
            bookstoreLabel.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
            markIcon.setVisibility(View.GONE);        
        }
        // edge is fixed to TOP, so the back icon is made visible.
        Edge edge = Edge.TOP;
        if(Edge.TOP == edge){
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setBadgeColor(boolean isNightMode) {
    }
    
    public void setCommentCount(String count) {
    }

    public void setTitle(String title) {
    }

    public void setTitle(int resId) {
        // Resolves the resource string and hands it to setTitle(String), which draws nothing.
        setTitle(getResources().getString(resId));
    }
    
    public void setTitleColor(int colorId) {
        // The argument is applied as a color value, not looked up as a color resource.
        bookstoreLabel.setTextColor(colorId);
    }
    
    public void hideTtsClickArea(){
        if(ttsClickArea == null){
            return ;
        }
        ttsClickArea.setVisibility(View.GONE);
        // Without a reward view, the vip icon takes over the tts area's right margin so the
        // trailing gap stays the same.
        if(rewardView == null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
            params.rightMargin = ((LinearLayout.LayoutParams) ttsClickArea.getLayoutParams()).rightMargin;
            vipIcon.setLayoutParams(params);
        }else{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vipIcon.getLayoutParams();
            params.rightMargin = vipRightMargin;
            vipIcon.setLayoutParams(params);
            ViewGroup.MarginLayoutParams awardParams = (ViewGroup.MarginLayoutParams) rewardView.getLayoutParams();
            double divider = 1.2;
            awardParams.rightMargin = (int)(divider * ((ViewGroup.MarginLayoutParams) ttsClickArea.getLayoutParams()).rightMargin);
            rewardView.setLayoutParams(awardParams);
        }
    }

    public void setRightTextBtn1Drawable(Drawable d) {
        // Only the bounds are set, to the intrinsic size, so a 48 by 48 drawable gets (0, 0, 48,
        // 48); the drawable is not attached to a view here.
        if (d != null)
            d.setBounds(0, 0, d.getIntrinsicWidth(),
                    d.getIntrinsicHeight());
    }

    public void setRightTextBtn2Drawable(Drawable d) {
        if (d != null)
            d.setBounds(0, 0, d.getIntrinsicWidth(),
                    d.getIntrinsicHeight());
    }

    public void setRightTextBtn1Enable(boolean enable) {
    }

    public void setRightTextBtn2Enable(boolean enable) {
    }

    public void setRightTextBtn3Visibility(int visibility) {
    }

    public void setRightTextBtn1Visibility(int visibility) {
    }
    
    public void setRightTextBtn1Listener(OnClickListener listener) {
    }

    public void setRightTextBtn2Listener(OnClickListener listener) {
    }

    public void setLeftZoneOnClickListener(OnClickListener listener) {
    }

    public void setTitleEnable(boolean enable) {
    }

    public void onPause() {
    }
    
    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onStop() {
    }

    public void onStart() {
    }
    
    public void setActionBarBackground(int colorId) {
        // Applied as a color value, not a resource id.
        actionBarLayout.setBackgroundColor(colorId);
    }

    public void setMoreImageSrc(int resId) {
        moreIcon.setImageResource(resId);
    }
    
    public void setBookstoreImageSrc(int resId) {
        bookstoreIcon.setImageResource(resId);
    }

    public void setGoBookstoreClickListener(OnClickListener listener) {
        if (bookstoreContainer != null) {
            bookstoreContainer.setOnClickListener(listener);
        }
    }
    
    public void setBookShelfClickListener(OnClickListener listener) {
        if (bookShelfContainer != null) {
            bookShelfContainer.setOnClickListener(listener);
        }
    }
    /* 设置VIP点击监听器 
     * @param listener
     */
    public void setVipClickListener(OnClickListener listener) {
        if (vipIcon != null) {
            vipIcon.setOnClickListener(listener);
        }
    }

    public void setRightRewardBtnListener(OnClickListener listener) {
        // The listener is dropped while no reward view exists, so this must run after
        // addRewardView or showRewardButton has created one.
        if (rewardView != null) {
            rewardView.setOnClickListener(listener);
        }
    }

    /*
     * 设置VIP图标
     */
    public void setVipIconDrawable(Drawable d) {
        // A null drawable is passed through and clears the icon.
        if (d != null) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        vipIcon.setImageDrawable(d);
    }

    /* 设置VIP是否可点击 
     * @param enable
     */
    public void setVipIconEnable(boolean enable) {
        if (vipIcon != null) {
            vipIcon.setEnabled(enable);
            // GONE rather than INVISIBLE, so a disabled vip icon frees its space in the row.
            vipIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
    
    /** Hides the right-hand buttons (vip, reward) when the book's menu has no items. */
    public void hideRightButtons() {
        if (vipIcon != null) {
            vipIcon.setVisibility(View.GONE);
        }
        // Hides whichever reward control is in use: the host view once created, else the award
        // icon.
        View reward = rewardView != null ? rewardView : awardIcon;
        if (reward != null) {
            reward.setVisibility(View.GONE);
        }
    }

    public void showRightButtons() {
        // Only vip is shown again; the reward control stays hidden until showRewardButton.
        if (vipIcon != null) {
            vipIcon.setVisibility(View.VISIBLE);
        }
    }

    public void hideVipIcon() {
        if (vipIcon != null) {
            vipIcon.setVisibility(View.GONE);
        }
    }

    /** Shows the reward button: the host's reward view when it gave one, else the award icon. */
    public void showRewardButton() {
        // Creates the host reward view on first use; later calls skip creation because rewardView
        // is set.
        addRewardView();
        View reward = rewardView != null ? rewardView : awardIcon;
        if (reward != null) {
            reward.setVisibility(View.VISIBLE);
        }
    }

    public void showBookmarkButton() {
        if (markIcon != null) {
            markIcon.setVisibility(View.VISIBLE);
        }
    }

    /** Lays the right-hand zone out again after its buttons changed. */
    public void refreshRightZone() {
        // requestLayout measures again after visibility or margin changes; invalidate redraws.
        requestLayout();
        invalidate();
    }

    /** Like setTitle, nothing to draw: this bar's layout has no title view. */
    public void showTitle() {
    }

    /** 1 for the night theme, 0 for the day theme. */
    public void setNightMode(int mode) {
        // Any nonzero mode counts as night; setBadgeColor does nothing in this class.
        setBadgeColor(mode != 0);
    }

    public ViewGroup getBookShelfLayout() {
        // Returns the shelf container, null if the layout lacks it.
        return bookShelfContainer;
    }
    
    /* 获取左侧返回按键
     * @return
     */
    public ImageView getBackIcon() {
        return backIcon;
    }
    
    /* 获取更多按钮
     * @return
     */
    public ImageView getMoreIcon() {
        return moreIcon;
    }
    
    /* 获取ActionBar上的TTSButton
     * @return
     */
    public ImageView getTts() {
        return ttsIcon;
    }

    public View getTtsClickArea() {
        return ttsClickArea;
    }
    
    /* 获取ActionBar上的标记按钮
     * @return
     */
    public ImageView getMarkIcon() {
        return markIcon;
    }

    public ImageView getTtsRedPoint() {
        return ttsRedPoint;
    }
}
