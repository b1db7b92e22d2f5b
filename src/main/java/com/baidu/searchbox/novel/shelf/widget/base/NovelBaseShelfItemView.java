/*
 * Base for every shelf cell: a RelativeLayout that holds the child views subclasses may fill in,
 * the listener that gets taps, and the edit-mode fields. Setters skip any view that is null, so a
 * subclass sets only the parts its layout has. Each subclass must supply setData and
 * refreshContent. Subclasses pass their own data object to ItemClickListener so the screen can
 * tell which item was hit.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.ShelfItemLottieView;

import app.novel.detail.ShelfBook;
import novel.shelf.group.NovelShelfItemData;
import app.theme.NightMode;

/**
 * Implements both listener interfaces so a subclass can register itself for clicks and long
 * presses.
 */
public abstract class NovelBaseShelfItemView extends RelativeLayout implements View.OnClickListener,View.OnLongClickListener{
    public TextView newBadge;
    public TextView titleView;
    public TextView subtitleView;
    public TextView stateView;
    public TextView updateInfoView;
    public NovelShelfBookCoverTagView tagCover;

    public ViewGroup bottomLayout;
    public ViewGroup contentView;
    public View extraView;
    public View actionView;
    public View checkBoxContainer;

    public FrameLayout playContainer;
    public ImageView playIcon;
    public ShelfItemLottieView playView;

    public ItemClickListener clickListener;
    public boolean inEditState;
    /**
     * Distance used by the edit-mode slide; the book cell moves from -slideDistance back to 0.
     */
    public int slideDistance;

    /**
     * Views switched by setMode, one per mode bit, with the first entry on the highest bit.
     */
    public View[] modeViews;

    public NovelBaseShelfItemView(Context context) {
        super(context);
    }

    public NovelBaseShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelBaseShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets fake bold on the view's paint, so it works without a bold typeface.
     */
    public void setTextBold(TextView view) {
        if (view != null) {
            TextPaint paint = view.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
    }

    public abstract void setData(NovelShelfItemData data);

    public void setInEditState(boolean editState) {
        this.inEditState = editState;
    }

    public void setNew(boolean is) {
        if (newBadge != null) newBadge.setVisibility(is ? VISIBLE : GONE);
    }

    public boolean isNightMode() {
        return NightMode.isNightMode();
    }

    public void setExtraVisible(boolean visible) {
        if (extraView != null) extraView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionVisible(boolean visible) {
        if (actionView != null) actionView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowCheckBox(boolean show) {
        if (checkBoxContainer != null) {
            checkBoxContainer.setVisibility(show ? VISIBLE : GONE);
        }
    }


    public void setItemState(String text) {
        if (stateView != null) {
            stateView.setText(text);
        }
    }

    /**
     * Clears every text line and calls setNew(false). A subclass that overrides setNew is cleared
     * through its own version.
     */
    public void resetViews() {
        if (titleView != null) titleView.setText(null);
        if (subtitleView != null) subtitleView.setText(null);
        if (stateView != null) stateView.setText(null);
        if (updateInfoView != null) updateInfoView.setText(null);
        setNew(false);
    }

    public void setItemUpdateInfo(String text) {
        if (updateInfoView != null) {
            updateInfoView.setText(text);
        }
    }

    /**
     * A book has a tag if bookType is 4 or 5, or if tagText is not empty; null data has none.
     */
    public boolean hasTag(ShelfBook data) {
        if (data == null) return false;
        return data.bookType == 4
                || data.bookType == 5
                || !TextUtils.isEmpty(data.tagText);
    }

    public abstract void refreshContent();

    /**
     * Overloads View.setOnClickListener by taking this class's own listener type; it only stores
     * the listener and registers nothing with the framework.
     */
    public void setOnClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * onItemClick receives taps and onItemLongClick long presses, each with the cell and the data
     * it currently shows.
     */
    public interface ItemClickListener {
        void onItemClick(NovelBaseShelfItemView v,NovelShelfItemData data);
        void onItemLongClick(NovelBaseShelfItemView v, NovelShelfItemData data);
    }



}
