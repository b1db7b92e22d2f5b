/*
 * Arranges group tags in rows that wrap like text, and tracks at most one selected tag. setData
 * builds one custom-drawn tag per GroupInfo and keeps groupData in the same order as the children.
 * onMeasure works out every child's rectangle into tagBounds, and onLayout applies those
 * rectangles by child index, so a measure pass must rebuild tagBounds before each layout. Tag
 * clicks go through the static handleTagClick, which toggles selectedView and selectedData, swaps
 * the tag's label between the group text and the selected text, and reports the group's position
 * and new state to the create-group activity.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import novel.sdk.core.shelf.group.recommend.GroupInfo;
import novel.sdk.core.shelf.group.recommend.GroupTagListener;
import novel.sdk.core.shelf.group.recommend.LifecycleDispatcher;
import app.theme.NightMode;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;

public class NovelGroupFlowLayout extends ViewGroup {

    /**
     * Gap after each tag, applied as its right margin in createTagView; onMeasure sees it only
     * through that margin.
     */
    public float horizontalSpacing;
    /**
     * Gap under each tag, applied as its bottom margin; onMeasure adds the previous tag's bottom
     * margin when it starts a new row.
     */
    public float verticalSpacing;
    /**
     * One rectangle per child, in child order, filled by onMeasure and read by onLayout.
     */
    public ArrayList<NovelGroupFlowLayout.TagBounds> tagBounds;
    public ArrayList<View> tagViews;
    /**
     * Groups in the same order as the child views; handleTagClick finds the clicked group's
     * position here.
     */
    public ArrayList<GroupInfo> groupData;
    public Context context;
    public OnTagClickListener tagClickListener;
    /**
     * Fixed height, in pixels, given to every tag's layout params.
     */
    public int itemHeight;
    /**
     * The selected tag's group and view; both are null when nothing is selected, and
     * handleTagClick sets or clears them together.
     */
    public GroupInfo selectedData;
    public View selectedView;
    /**
     * Lower bound on the width onMeasure reserves for each tag; TagTextView applies the same 107dp
     * minimum to its own measured width.
     */
    public int minItemWidth;

    public NovelGroupFlowLayout(Context context) {
        this(context, null);
    }

    public NovelGroupFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 数据容器
     */
    class TagBounds {
        /**
         * 此处的left ...等是该item距离父容器的距离
         */
        public int left;
        public int top;
        public int right;
        public int bottom;

        /**
         * right is the parent-relative edge without the right margin, so the child gets its
         * reserved width plus left margin and the right margin stays as a gap.
         */
        public TagBounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

    }

    public NovelGroupFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Sizes are converted from dp once, so they follow the screen density at construction.
        horizontalSpacing = ScreenUtils.dpToPx(4);

        verticalSpacing = ScreenUtils.dpToPx(10);

        itemHeight = ScreenUtils.dpToPx(35);

        minItemWidth = ScreenUtils.dpToPx(107);
        tagBounds = new ArrayList<>();
        tagViews = new ArrayList<>();
        groupData = new ArrayList<>();
    }

    /**
     * @param widthMeasureSpec UI的父容器传递过来的widthSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Places the children row by row: each tag takes at least minItemWidth plus its margins,
        // and it moves to a new row at the left padding when the space left in the row is too
        // small. Every child's layout params must be MarginLayoutParams, which the LinearLayout
        // params from createTagView are.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specWidth = MeasureSpec.getSize(widthMeasureSpec);

        //测量自己的所有孩子
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //特别简单的判断，若一个孩子都没有了，就干脆点
        if (getChildCount() == 0) {
            // With no tags the layout takes no space, and tagBounds keeps its old rectangles;
            // onLayout then finds no child for them and places nothing.
            setMeasuredDimension(0, 0);
            return;
        }

        int childCount = getChildCount();
        //注意：这里要将所有的item都visible不然无法确定内容的长高了
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
        }

        //清空记录item坐标的list
        tagBounds.clear();

        /**
         * 重点：这里是相对父容器的开始坐标，第一个child从内边距处开始
         */
        int left = 0 + getPaddingLeft();
        int top = 0 + getPaddingTop();
        int starLeft = getPaddingLeft();

        // This width comes from super.onMeasure above, which sets the default measured size for
        // the given spec.
        int parentWidth = this.getMeasuredWidth();

        // Counts the tags already placed, so realCount - 1 is the tag just before the current one.
        int realCount = 0;
        for (int i = 0; i < childCount; i++) {
            //得到所有的孩子和他们的布局参数
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            int itemWidth = childView.getMeasuredWidth();
            if (itemWidth < minItemWidth) {
                itemWidth = minItemWidth;
            }

            //如果已经超出了最右边，就移动到最左，然后向下偏移下一行
            if (parentWidth - left < lp.leftMargin + itemWidth) {
                //如果已经超出了最右边，就移动到最左
                left = starLeft;

                // The first tag never moves top down, so a tag too wide for an empty row stays on
                // the first row.
                if (realCount > 0) {
                    //获取下一行的top位置
                    final View atPosView = getChildAt(realCount - 1);
                    int atPosHeight = atPosView.getMeasuredHeight();
                    int atPosVerScal = ((MarginLayoutParams) atPosView.getLayoutParams()).bottomMargin;
                    // The new row starts below the previous tag plus its bottom margin, e.g. 35 +
                    // 10 = 45 px at density 1.
                    top = top + atPosHeight + atPosVerScal;
                }

            }

            // Example at density 1 with no padding: parentWidth 300 and tags 107 wide with a 4 px
            // right margin. Tag 0 spans 0 to 107 and the next left is 111. Tag 1 fits with 189
            // left and ends at 222. Tag 2 has only 78 left, so it wraps.
            int right = left + itemWidth + lp.leftMargin + lp.rightMargin;
            int bottom = top + childView.getMeasuredHeight();

            //向设置bounds数据
            tagBounds.add(new NovelGroupFlowLayout.TagBounds(left, top, right - lp.rightMargin, bottom));

            //所有的孩子结束之后，计算出自己真正的尺寸
            if (realCount == childCount - 1) {//如果是最后一个孩子
                // Height stops at the last tag's bottom edge, without the bottom padding or that
                // tag's bottom margin.
                int lastH = bottom;

                /**
                 * 最后一个孩子的底部坐标作为自己的高度
                 */
                setMeasuredDimension(specWidth, lastH);
            }

            // The next tag starts after this one's right margin, which is the horizontal gap.
            left = right;
            realCount++;
        }

        if (childCount > realCount) {
            for (int j = realCount; j < childCount; j++) {
                final View childView = getChildAt(j);
                childView.setVisibility(GONE);
            }
        }

    }

    /**
     * Places each child at the rectangle recorded for its index in the last measure pass; l, t, r
     * and b are not used because the rectangles are already parent-relative.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (tagBounds == null) {
            return;
        }

        int childCount = tagBounds.size();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            TagBounds bounds = tagBounds.get(i);
            if (childView != null) {
                childView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
        }

    }


    /**
     * Replaces all tags with one per entry; a null or empty list returns early and leaves the
     * current tags and data as they are.
     */
    public void setData(List<GroupInfo> datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }

        // Views, data and bounds are cleared together, so child index, tagViews, groupData and
        // tagBounds stay aligned.
        removeAllViews();
        tagViews.clear();
        tagBounds.clear();
        groupData.clear();

        for (GroupInfo groupInfo : datas) {
            View tagView = createTagView(groupInfo);
            tagViews.add(tagView);

            // groupData is cleared with the views, so handleTagClick's indexOf matches the
            // current list order.
            groupData.add(groupInfo);

            addView(tagView);

            // Each non-null group reports a show event with its name as it is added; a null group
            // still gets a tag view with no label.
            if (groupInfo != null) {
                Map<String, String> extParams = new HashMap<>();
                extParams.put("auto_group_name", groupInfo.name);
                NovelHelper.reportComeFromStat("novel", "show", "edit_group", "auto_group_name", groupInfo.name, null, null);
            }
        }

        //总是刷,使onMeasure, onLayout都得到调用
        NovelGroupFlowLayout.this.requestLayout();

        NovelGroupFlowLayout.this.invalidate();

    }

    /**
     * Builds one tag: a TagTextView of height itemHeight, margins that form the gaps, a day or
     * night selector background, and a click handler made from this layout and the group. The
     * night flag is read once here and stays with the view.
     */
    public final View createTagView(GroupInfo info) {
        final TagTextView view = new TagTextView(context, NightMode.isNightMode());
        // Raw pixels; TagTextView uses its left padding on both sides as the text inset.
        int padding = 34;
        view.setPadding(padding, 0, padding, 0);

        bindTagView(view, info);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight);
        lp.setMargins(0, 0, (int) horizontalSpacing, (int) verticalSpacing);
        view.setLayoutParams(lp);
        view.setBackground(getResources().getDrawable(NightMode.isNightMode()
                ? R.drawable.novel_group_tag_item_selector_night : R.drawable.novel_group_tag_item_selector));
        view.setOnClickListener(new LifecycleDispatcher(this, info));
        return view;
    }

    /**
     * 标签点击：再次点击已选中的标签则取消选中，否则选中该标签并取消上一个
     */
    public static void handleTagClick(NovelGroupFlowLayout layout, View view, GroupInfo param) {
        // Tapping the selected tag deselects it and rebinds its name and count from param. Tapping
        // another tag selects it and shows the selected text, while the previous tag is deselected
        // and rebound from selectedData. When a listener is set it must be a GroupTagListener,
        // because it is cast to reach its activity.
        if (view == layout.selectedView) {
            view.setSelected(false);
            if (view instanceof TagTextView) {
                layout.bindTagView((TagTextView) view, param);
            }
            layout.selectedData = null;
            layout.selectedView = null;
        } else {
            view.setSelected(true);

            if (view instanceof TagTextView) {
                layout.setSelectedText((TagTextView) view);
            }

            //上一个选中的，要取消
            if (null != layout.selectedView) {
                layout.selectedView.setSelected(false);
            }
            if (layout.selectedView instanceof TagTextView && layout.selectedData != null) {
                layout.bindTagView((TagTextView) layout.selectedView, layout.selectedData);
            }
            layout.selectedData = param;
            layout.selectedView = view;
        }

        if (layout.tagClickListener != null) {
            // indexOf uses equals and returns the first match, or -1 when param is not in
            // groupData.
            int selectIndex = layout.groupData.indexOf(param);
            OnTagClickListener listener = layout.tagClickListener;
            // Read after the toggle, so this is the tag's new state.
            boolean selectedStatus = view.isSelected();
            NovelShelfCreateGroupActivity.bindGroup(((GroupTagListener) listener).activity,
                    selectIndex, selectedStatus, param);
        }
    }

    /**
     * Replaces the label with the selected string and no count; bindTagView puts the group name
     * back when the tag is deselected.
     */
    private void setSelectedText(TagTextView view) {
        if (view != null) {
            String selectedText = getResources().getString(R.string.novel_group_selected);
            view.tagName = selectedText;
            view.countText = "";
        }
    }

    /**
     * Copies the group name and the formatted book count into the view's fields for onDraw. With
     * no books countText is left as it was, so a count cleared by setSelectedText stays empty. A
     * null view or info changes nothing.
     */
    public final void bindTagView(TagTextView view, GroupInfo info) {
        if (view == null || info == null) {
            return;
        }

        int bookCount = 0;
        if (info.bookIds != null) {
            bookCount = info.bookIds.size();
        }

        view.tagName = info.name;

        if (bookCount > 0) {
            String countText = String.format(getResources().getString(R.string.novel_recommend_group_book_count), bookCount);
            view.countText = countText;
        }

    }

    public void setOnTagClickedListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    /**
     * Declares no methods; handleTagClick uses the listener only by casting it to
     * GroupTagListener.
     */
    public interface OnTagClickListener {

    }

    /**
     * Paints its own label from tagName and countText: the name shortened to 14 characters, then a
     * grey book count, centered as one run between equal insets.
     */
    class TagTextView extends AppCompatTextView {

        /**
         * Largest width measured so far; onMeasure never reports less, so a tag does not shrink
         * when its text gets shorter.
         */
        public int maxWidth;
        public String tagName;
        public String countText;
        public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Chooses the selected text color; it is fixed at construction, so setTheme does not
         * change it.
         */
        public boolean night;

        public TagTextView(Context context, boolean night) {
            super(context, null, android.R.attr.textViewStyle);
            this.night = night;

            // The label is 12dp, independent of the TextView's own text size.
            textPaint.setTextSize(ScreenUtils.dpToPx(12));
        }

        /**
         * Returns 0 for a null paint or empty text, so callers can add widths without checks.
         */
        public final float measureTextWidth(Paint paint, String text) {
            if (paint == null || TextUtils.isEmpty(text)) {
                return 0.0f;
            }
            return paint.measureText(text);
        }

        /**
         * Names of up to 14 characters pass through; longer ones keep the first 14 and get "...",
         * e.g. 20 characters become 17. Null or empty input is returned as it is.
         */
        public final String ellipsize(String tagName) {
            String finalText = tagName;

            if (TextUtils.isEmpty(finalText) || finalText.length() <= 14) {
                return finalText;
            }

            finalText = finalText.substring(0, 14) + "...";

            return finalText;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            final float nameWidth = measureTextWidth(textPaint, ellipsize(tagName));
            final float countWidth = measureTextWidth(textPaint, countText);

            final float totalWidth = countWidth + nameWidth;

            final int starLeft = getPaddingLeft();
            // Centers the combined text using the left padding for both sides: width 200, padding
            // 34 and text 100 give (200 - 68 - 100) / 2 + 34 = 50, so the text spans 50 to 150.
            final int startX = (int) (getMeasuredWidth() - getPaddingLeft() * 2 - totalWidth) / 2 + starLeft;
            // ascent is negative, so this baseline puts the middle of the glyphs at half the view
            // height.
            final int startY = (int) ((getMeasuredHeight() - textPaint.ascent() - textPaint.descent()) / 2);

            if (!TextUtils.isEmpty(tagName)) {
                // Selected tags use the accent color for the view's day or night flag; other tags
                // use the regular text color.
                if (isSelected()) {
                    int selectedColor = NovelUiUtils.getColorById(night ? R.color.novel_color_ee6420 : R.color.novel_color_ee6420_day);
                    textPaint.setColor(selectedColor);
                    canvas.drawText(tagName, startX, startY, textPaint);
                } else {
                    textPaint.setColor(NovelUiUtils.getColorById(R.color.novel_color_000000));
                    canvas.drawText(ellipsize(tagName), startX, startY, textPaint);
                }

            }

            if (!TextUtils.isEmpty(countText)) {
                textPaint.setColor(NovelUiUtils.getColorById(R.color.novel_color_999999));
                // The count starts where the measured name width ends.
                canvas.drawText(countText, startX + nameWidth, startY, textPaint);
            }

        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // super gives the height from the spec, which is itemHeight from the layout params.
            // The width is replaced by the padded text width, at least 107dp and never less than
            // maxWidth. Example: padding 34 with texts 60 and 30 gives 158, which becomes 214 at
            // density 2.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final float nameWidth = measureTextWidth(textPaint, ellipsize(tagName));
            final float countWidth = measureTextWidth(textPaint, countText);

            int finalWidth = (int) (getPaddingLeft() * 2 + nameWidth + countWidth);

            int minWidth = ScreenUtils.dpToPx(107);
            if(finalWidth < minWidth){
                finalWidth = minWidth;
            }

            if (finalWidth > this.maxWidth) {
                this.maxWidth = finalWidth;
            }

            int finalHeight = getMeasuredHeight();

            setMeasuredDimension(maxWidth, finalHeight);
        }
    }

    /**
     * Swaps each tag's background to the day or night selector and does nothing when there are no
     * tags; text colors are not touched.
     */
    public void setTheme(boolean isNight) {
        if (tagViews == null || tagViews.size() <= 0) {
            return;
        }

        for (View view : tagViews) {
            if (view != null) {
                Drawable drawable = isNight ? getResources().getDrawable(R.drawable.novel_group_tag_item_selector_night)
                        : getResources().getDrawable(R.drawable.novel_group_tag_item_selector);

                view.setBackground(drawable);
            }
        }
    }
}
