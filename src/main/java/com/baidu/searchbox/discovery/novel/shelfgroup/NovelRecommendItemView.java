/*
 * Shows one recommended group as a card: its name, a book count with the inner characters
 * highlighted, and up to three cover images looked up on the shelf by book id. Every constructor
 * calls initViews, which inflates the layout into this view and caches its children. applyTheme
 * then colors those children, and setData fills them from a GroupInfo.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.util.List;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.NovelUtility;
import novel.sdk.core.shelf.group.recommend.GroupInfo;
import novel.ad.util.NovelUiUtils;

/**
 * 书单itemView
 */
public class NovelRecommendItemView extends LinearLayout {

    public LinearLayout contentLayout;
    public TextView nameView;
    public TextView countView;
    public NovelContainerImageView coverView1;
    public NovelContainerImageView coverView2;
    public NovelContainerImageView coverView3;
    public LinearLayout thirdCoverContainer;
    public View decorViewOne;
    public View decorViewTwo;

    public NovelRecommendItemView(Context context) {
        super(context);
        initViews();
    }

    public NovelRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Needs at least one id, since the first cover is read without a size check; setData calls it
     * only for a non-empty list. Ids past the third are ignored, and cover slots with no id keep
     * what they showed before.
     */
    private void setNovelCoverImg(List<String> novelCoverInfoList) {
        coverView1.setImageURI(coverOf(novelCoverInfoList.get(0)));

        if (novelCoverInfoList.size() > 1) {
            coverView2.setImageURI(coverOf(novelCoverInfoList.get(1)));
        }

        if (novelCoverInfoList.size() > 2) {
            coverView3.setImageURI(coverOf(novelCoverInfoList.get(2)));
        }
    }

    /** The cover address the shelf keeps for a book id; null when the book is not on the shelf. */
    private static String coverOf(String bookId) {
        OnlineBookInfo book = NovelBookManager.getInstance().getBookInfo(NovelUtility.parseLongOrDefault(bookId));
        return book != null ? book.url : null;
    }

    /**
     * Colors every character except the first and the last, e.g. a four-character text gets
     * indices 1 and 2 highlighted. Null or empty input gives null, which setData skips.
     */
    public final SpannableString buildHighlightText(String bookNumber) {
        if (TextUtils.isEmpty(bookNumber)) {
            return null;
        }

        int highlightColor = NovelUiUtils.getColorById(R.color.novel_color_ee6420_day);
        ForegroundColorSpan spanColor = new ForegroundColorSpan(highlightColor);

        SpannableString afterSpan = new SpannableString(bookNumber);
        // Needs at least two characters; with one character the end index 0 would fall before the
        // start 1.
        afterSpan.setSpan(spanColor, 1, bookNumber.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return afterSpan;

    }

    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this view; an id
     * missing from the layout leaves its field null, which the other methods check.
     */
    public final void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.novel_shelf_recommend_booklist_item, this, true);

        contentLayout = (LinearLayout) findViewById(R.id.ll_root_container);
        nameView = (TextView) findViewById(R.id.tv_book_list_name);
        countView = (TextView) findViewById(R.id.tv_book_count);
        coverView1 = (NovelContainerImageView) findViewById(R.id.iv_first_img);
        coverView2 = (NovelContainerImageView) findViewById(R.id.iv_second_img);
        coverView3 = (NovelContainerImageView) findViewById(R.id.iv_third_img);
        thirdCoverContainer = (LinearLayout) findViewById(R.id.ll_third_img);
        decorViewOne = findViewById(R.id.vertical_decor_view_one);
        decorViewTwo = findViewById(R.id.vertical_decor_view_two);
    }

    /**
     * Sets the background and colors of each view found in the layout from fixed resources.
     */
    public void applyTheme() {
        Resources resources = getContext().getResources();

        if (contentLayout != null) {
            contentLayout.setBackground(resources.getDrawable(R.drawable.novel_private_recommend_item_bg));
        }

        if (nameView != null) {
            nameView.setTextColor(resources.getColor(R.color.novel_color_000000));
        }

        if (countView != null) {
            countView.setTextColor(resources.getColor(R.color.novel_color_999999));
        }

        if (decorViewOne != null) {
            decorViewOne.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_gap));
        }

        if (decorViewTwo != null) {
            decorViewTwo.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_gap));
        }
    }

    /**
     * Fills the card from info; a null info, an empty name or no books leaves the matching views
     * as they were.
     */
    public void setData(GroupInfo info) {
        if (info == null) {
            return;
        }

        String name = info.name;
        if (!TextUtils.isEmpty(name)) {
            if (nameView != null) {
                nameView.setText(name);
            }
        }

        if (info.bookIds != null) {
            int bookNumberSize = info.bookIds.size();

            // The count text and covers are set only when the group has at least one book.
            if (bookNumberSize > 0) {

                if (countView != null) {
                    String bookCount = String.format(getResources().getString(R.string.novel_recommend_book_list_count), bookNumberSize);
                    SpannableString afterSpan = buildHighlightText(bookCount);

                    if (afterSpan != null) {
                        countView.setText(afterSpan);
                    }

                }

                // With exactly two books, the third cover slot and decorViewTwo are hidden; other
                // counts leave visibility unchanged.
                if (bookNumberSize == 2) {
                    if (thirdCoverContainer != null) {
                        thirdCoverContainer.setVisibility(GONE);
                    }

                    if (decorViewTwo != null) {
                        decorViewTwo.setVisibility(GONE);
                    }
                }

                setNovelCoverImg(info.bookIds);
            }

        }
    }
}
