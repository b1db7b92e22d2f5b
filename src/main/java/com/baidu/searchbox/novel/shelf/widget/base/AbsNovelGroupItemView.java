/*
 * Base for a shelf cell that stands for a group of books. It has a background image, a tag label,
 * a card and up to four cover slots. Subclasses build the views in init from each constructor, and
 * taps and long presses send the group's data, not a single book, to the shared click listener.
 * The new-state marker is drawn on the cover badge with the update icon.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.example.novelaarmerge.R;

import shared.base.novel.business.shelf.view.contract.ShelfGroupItem;
import novel.ad.util.NovelUiUtils;
import novel.shelf.group.NovelShelfGroupData;

public abstract class AbsNovelGroupItemView extends NovelBaseShelfItemView implements ShelfGroupItem {
    public BdBaseImageView bgImageView;
    public TextView tagView;
    public RelativeCardView cardView;
    public NovelShelfGroupData groupData;

    /**
     * Four slots each, matching the four view ids declared below.
     */
    public NovelTemplateImageCover[] covers = new NovelTemplateImageCover[4];
    public View[] coverLayouts = new View[4];

    public static final int[] coverIds = new int[]{
            R.id.novel_cover1, R.id.novel_cover2, R.id.novel_cover3, R.id.novel_cover4,
    };

    public static final int[] coverLayoutIds = new int[]{
            R.id.layout_cover_1, R.id.layout_cover_2, R.id.layout_cover_3, R.id.layout_cover_4
    };

    public AbsNovelGroupItemView(Context context) {
        this(context, null);

    }

    public AbsNovelGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsNovelGroupItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public abstract void init(Context context);

    @Override
    public boolean onLongClick(View v) {
        if (clickListener != null) {
            clickListener.onItemLongClick(this, groupData);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(this, groupData);
        }
    }

    /**
     * Overrides the base version, so resetViews on a group hides the cover badge instead of a text
     * badge.
     */
    public void setNew(boolean is) {
        if (tagCover != null) {
            tagCover.setImageResource(R.drawable.novel_icon_shelf_update);
            tagCover.setVisibility(is ? VISIBLE : GONE);
        }
    }

    /**
     * Reads the radius dimension and cuts it to whole pixels (6.7 becomes 6), then uses it for all
     * eight corner values, an x and a y for each of the four corners. The drawable is built even
     * when there is no tag view to take it.
     */
    public void setTagBackground(int radiusRes, int colorRes) {
        int radius = (int) getResources().getDimension(radiusRes);
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(NovelUiUtils.getColorById(colorRes));
        if (tagView != null) {
            tagView.setBackground(drawable);
        }
    }

}
