/*
 * Lays out a vertical list of content items. The first item goes into a main view that is inflated
 * once and then reused, and each later item gets a freshly inflated sub view preceded by a
 * one-pixel divider. setItemList stores the list and calls rebuildViews, which also runs from
 * every constructor through initLayout while the list is still null, so a new view starts with no
 * children. onClick recognises the main view and the recorded sub views by reference.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.ad.util.NovelUiUtils;

public class MultiNovelTemplateContentView extends LinearLayout implements View.OnClickListener {

    public interface ItemClickListener {
        
    }
    public View mainItemView;
    public NovelTemplateImageCover cover;
    public TextView nameText;
    public TextView tagText;
    public TextView reasonText;

    public List<View> subViews;
    public List<ContentItem> itemList;

    public abstract static class ContentItem {
        
    }

    public MultiNovelTemplateContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public MultiNovelTemplateContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MultiNovelTemplateContentView(Context context) {
        super(context);
        initLayout();
    }

    public final void initLayout() {
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        rebuildViews();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        
    }

    /**
     * The list is kept by reference, so later changes to it show only after another call that
     * rebuilds.
     */
    public void setItemList(List<ContentItem> itemList) {
        this.itemList = itemList;
        rebuildViews();
    }

    public final void rebuildViews() {
        if (subViews == null)
            subViews = new ArrayList<View>();
        // Old children are removed before binding so rebuilding does not duplicate them. The main
        // view and sub views are then added as children here.
        removeAllViews();
        // Children are cleared before this check, so a null or empty list leaves the layout empty.
        if (itemList == null || itemList.size() <= 0)
            return;
        bindMainItem(itemList.get(0));
        // The same main view can be added again only because removeAllViews detached it above; a
        // view that still has a parent cannot be added.
        addView(mainItemView);
        subViews.clear();
        // Items from index 1 on become sub views, each after a divider: three items give main,
        // divider, sub, divider, sub, so n items yield n − 1 dividers.
        for (int i = 1; i < itemList.size(); i++) {
            addDivider();
            View subView = createSubView(itemList.get(i));
            // A null sub view is still recorded, keeping subViews index i − 1 matched to item i,
            // but nothing is added to the layout for it.
            subViews.add(subView);
            if (subView != null)
                addView(subView);
        }
    }

    public final void addDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(NovelUiUtils.getColor(R.color.novel_template_content_line_light));
        // The height of 1 is in pixels, not dp.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(view, param);
    }

    public final void bindMainItem(ContentItem item) {
        if (mainItemView == null) {
            // It is inflated with attachToRoot false so that rebuildViews decides when it is
            // added; the child lookups run only on this first inflation.
            mainItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.novel_chosen_multi_novel_template_content_main, this, false);
            mainItemView.setBackgroundResource(R.drawable.novel_template_click_white_selector);
            cover = (NovelTemplateImageCover) mainItemView.findViewById(R.id.novel_cover);
            nameText = (TextView) mainItemView.findViewById(R.id.novel_name);
            tagText = (TextView) mainItemView.findViewById(R.id.novel_tag);
            reasonText = (TextView) mainItemView.findViewById(R.id.novel_reason);
        }
        if (item == null)
            return;
        // ContentItem carries no data to bind; a non-null item always fails here
        throw null;
    }

    public final View createSubView(ContentItem item) {
        // This local shadows the field of the same name; each call inflates a new view and leaves
        // the field untouched.
        View mainItemView = LayoutInflater.from(getContext()).inflate(
                R.layout.novel_chosen_multi_novel_template_content_sub, this, false);
        if (mainItemView == null)
            return null;
        mainItemView.setClickable(true);
        mainItemView.setBackgroundResource(R.drawable.novel_template_click_white_selector);
        mainItemView.setOnClickListener(this);
        TextView textView = (TextView) mainItemView.findViewById(R.id.book_name);
        textView = (TextView) mainItemView.findViewById(R.id.book_recommand);
        // ContentItem carries no data to bind; creating a sub view always fails here
        throw null;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference; a match only returns, and a view that matches neither
        // the main view nor a sub view falls through the same way.
        if (v == mainItemView) {
            return;
        }
        if (subViews != null) {
            for (int i = 0; i < subViews.size(); i++) {
                if (v == subViews.get(i)) {
                    return;
                }
            }
        }
    }

}
