/*
 * A book recommendation card built as a LinearLayout: it inflates its layout once, caches the
 * child views in public fields, and then fills and styles them on demand. Callers construct it,
 * call bindData to copy a RecommendBook's title, summary, author, cover and tags into the views,
 * call setItemType to choose which dividers, titles and spacer views show for the card's place in
 * a list, and call setNight to switch colors. Each bind first hides both category rows and then
 * shows one or two again, depending on how many non-empty tags the book has. The top container,
 * top title and top spacer all report their clicks to this view's onClick.
 */
package com.baidu.searchbox.novel.operate.ixletia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.util.List;

import app.novel.detail.NovelDetailLauncher;
import app.novel.detail.model.RecommendBook;
import app.browser.bridge.AppEnv;

public class BookRecommedView extends LinearLayout implements View.OnClickListener {

    /**
     * Header text; bindData picks its string from the launcher's offset, and setItemType shows it
     * only for TOP_BOOK and hides it for TOP_CHAPTER.
     */
    public TextView topTitle;
    public View topDivider;
    public View bottomDivider;
    public TextView itemTitle;
    public NovelContainerImageView coverImage;
    public View coverFilter;
    public TextView bookTitle;
    public TextView bookDescribe;
    public TextView bookAuthor;
    public LinearLayout class1Layout;
    public TextView class1Text;
    public View grayDot1;
    public LinearLayout class2Layout;
    public TextView class2Text;
    public View grayDot2;
    public LinearLayout topContainer;
    /**
     * Spacer views that only the TOP_CHAPTER item type shows.
     */
    public View topStubView;
    public View bottomStubView;

    /**
     * All three constructors chain to the three-argument one, so initViews has run and the fields
     * are filled before any bind or style call.
     */
    public BookRecommedView(Context context) {
        this(context, null);
    }

    public BookRecommedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookRecommedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * A null book returns at once and leaves the previous content in place. Text and image fields
     * are written only when the new value is non-empty, so a reused card keeps its old title,
     * author or cover when the new book lacks one.
     */
    public void bindData(RecommendBook data) {
        if(data == null) return;
        if (topTitle != null) {
            // The header is set only when the app-wide context is available; otherwise it keeps
            // its earlier text.
            Context applicationContext = AppEnv.getAppContext();
            if (applicationContext != null) {
                String toTitle = "";
                // An offset of exactly 1 selects the all-book string, and any other offset selects
                // the all-update string.
                if (NovelDetailLauncher.getInstance().offset == 1) {
                    toTitle = applicationContext.getResources().getString(R.string.novel_ixletia_bookrecommend_item_hasread_allbook);
                } else {
                    toTitle = applicationContext.getResources().getString(R.string.novel_ixletia_bookrecommend_item_hasread_allupdate);
                }
                topTitle.setText(toTitle);
            }
        }
        if (bookTitle != null && !TextUtils.isEmpty(data.title)) {
            this.bookTitle.setText(data.title);
        }
        if (bookDescribe != null && !TextUtils.isEmpty(data.summary)) {
            // A summary of only spaces trims to "", skips the stripping, and is still set, which
            // clears the description.
            String summary = data.summary.trim();
            if(!TextUtils.isEmpty(summary)) {
                // strip non-breaking, ASCII and full-width spaces and line breaks
                summary = summary.trim();
                summary = summary.replaceAll("\\u00A0","");
                summary = summary.replaceAll("\\u0020","");
                summary = summary.replaceAll("\\u3000","");
                summary = summary.replaceAll("\r|\n", "");
            }
            this.bookDescribe.setText(summary);
        }
        if (bookAuthor != null && !TextUtils.isEmpty(data.author)) {
            bookAuthor.setText(data.author);
        }
        if (coverImage != null && !TextUtils.isEmpty(data.coverUrl)) {
            coverImage.setImageURI(data.coverUrl);
        }
        // Both rows are hidden before the tags are checked, so categories from an earlier bind
        // never linger on a reused card.
        if(class1Layout != null) {
            class1Layout.setVisibility(View.GONE);
        }
        if(class2Layout != null) {
            class2Layout.setVisibility(View.GONE);
        }
        if(data.tags != null && data.tags.size() > 0) {
            // With two or more non-empty tags both category rows are filled; with one, only the
            // first row is, and the second row stays hidden from the reset above.
            if(countNonEmpty(data.tags) > 1) {
                // For tags ["Fantasy", "", "Urban"] the count is 2: row one searches from index 0
                // and gets "Fantasy", and row two searches from index 1, skips "" and gets
                // "Urban".
                setCategory1(data);
                setCategory2(data);
            } else if(countNonEmpty(data.tags) == 1) {
                setCategory1(data);
            }
        }
    }

    /**
     * A null or empty type falls back to TOP_CHAPTER, and an unrecognized type changes no
     * visibility at all. MIDDLE_ITEM and BOTTOM_ITEM never touch topTitle, so it keeps whatever
     * state it had before.
     */
    public void setItemType(String itemType) {
        if (TextUtils.isEmpty(itemType)) {
            itemType = "TOP_CHAPTER";
        }
        switch (itemType) {
            case "TOP_BOOK":
                if (topDivider != null) {
                    topDivider.setVisibility(View.VISIBLE);
                }
                if (bottomDivider != null) {
                    // INVISIBLE still keeps the divider's space in the layout, unlike GONE.
                    bottomDivider.setVisibility(View.INVISIBLE);
                }
                if (itemTitle != null) {
                    itemTitle.setVisibility(View.VISIBLE);
                }
                if (topStubView != null) {
                    topStubView.setVisibility(View.GONE);
                }
                if (bottomStubView != null) {
                    bottomStubView.setVisibility(View.GONE);
                }
                if (topTitle != null) {
                    topTitle.setVisibility(View.VISIBLE);
                }
                break;
            case "TOP_CHAPTER":
                if (topDivider != null) {
                    topDivider.setVisibility(View.VISIBLE);
                }
                if (bottomDivider != null) {
                    bottomDivider.setVisibility(View.VISIBLE);
                }
                if (itemTitle != null) {
                    itemTitle.setVisibility(View.VISIBLE);
                }
                if (topStubView != null) {
                    topStubView.setVisibility(View.VISIBLE);
                }
                if (bottomStubView != null) {
                    bottomStubView.setVisibility(View.VISIBLE);
                }
                if (topTitle != null) {
                    topTitle.setVisibility(View.GONE);
                }
                break;
            case "MIDDLE_ITEM":
                if (topDivider != null) {
                    // Middle items keep both divider slots as blank space so their height stays
                    // even.
                    topDivider.setVisibility(View.INVISIBLE);
                }
                if (bottomDivider != null) {
                    bottomDivider.setVisibility(View.INVISIBLE);
                }
                if (itemTitle != null) {
                    itemTitle.setVisibility(View.GONE);
                }
                if (topStubView != null) {
                    topStubView.setVisibility(View.GONE);
                }
                if (bottomStubView != null) {
                    bottomStubView.setVisibility(View.GONE);
                }
                if (itemTitle != null) {
                    itemTitle.setVisibility(View.GONE);
                }
                break;
            case "BOTTOM_ITEM":
                if (topDivider != null) {
                    topDivider.setVisibility(View.INVISIBLE);
                }
                if (bottomDivider != null) {
                    // The bottom item drops the bottom divider's space entirely, while the top
                    // slot stays reserved.
                    bottomDivider.setVisibility(View.GONE);
                }
                if (itemTitle != null) {
                    itemTitle.setVisibility(View.GONE);
                }
                if (topStubView != null) {
                    topStubView.setVisibility(View.GONE);
                }
                if (bottomStubView != null) {
                    bottomStubView.setVisibility(View.GONE);
                }
                if (itemTitle != null) {
                    itemTitle.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The row is made visible before its text is chosen. bindData calls this only when at least
     * one tag is non-empty, so the search from index 0 always finds text.
     */
    private void setCategory1(RecommendBook data) {
        if (class1Layout != null) {
            class1Layout.setVisibility(View.VISIBLE);
            if (class1Text != null) {
                String category = getFirstNonEmpty(data.tags, 0);
                if (!TextUtils.isEmpty(category)) {
                    this.class1Text.setText(category);
                }
            }
        }
    }

    /**
     * Searches from index 1. With two or more non-empty tags, at most one can sit at index 0, so
     * the search always finds one.
     */
    private void setCategory2(RecommendBook data) {
        if (class2Layout != null) {
            class2Layout.setVisibility(View.VISIBLE);
            if (class2Text != null) {
                String category = getFirstNonEmpty(data.tags, 1);
                if (!TextUtils.isEmpty(category)) {
                    class2Text.setText(category);
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one dereferences every view with no null check, so it relies
     * on initViews having found all of them in the layout.
     */
    public void setNight(boolean isNight) {
        if (isNight) {
            // Color.parseColor reads eight hex digits as alpha then RGB, so "#81404040" is the
            // same gray as "#404040" drawn partly transparent.
            this.topTitle.setTextColor(Color.parseColor("#81404040"));
            topDivider.setBackgroundColor(Color.parseColor("#1affffff"));
            bottomDivider.setBackgroundColor(Color.parseColor("#1affffff"));

            itemTitle.setTextColor(Color.parseColor("#404040"));
            // Night mode shows the filter view over the cover image; day mode removes it from the
            // layout.
            coverFilter.setVisibility(View.VISIBLE);
            bookTitle.setTextColor(Color.parseColor("#404040"));
            bookDescribe.setTextColor(Color.parseColor("#404040"));
            bookAuthor.setTextColor(Color.parseColor("#81404040"));
            class1Text.setTextColor(Color.parseColor("#81404040"));
            class2Text.setTextColor(Color.parseColor("#81404040"));
            grayDot1.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot_night);
            grayDot2.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot_night);
        } else {
            topTitle.setTextColor(Color.parseColor("#66000000"));
            topDivider.setBackgroundColor(Color.parseColor("#0d000000"));
            bottomDivider.setBackgroundColor(Color.parseColor("#0d000000"));

            itemTitle.setTextColor(Color.parseColor("#000000"));
            coverFilter.setVisibility(View.GONE);
            bookTitle.setTextColor(Color.parseColor("#000000"));
            bookDescribe.setTextColor(Color.parseColor("#999999"));
            bookAuthor.setTextColor(Color.parseColor("#999999"));
            class1Text.setTextColor(Color.parseColor("#999999"));
            class2Text.setTextColor(Color.parseColor("#999999"));

            grayDot1.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot);
            grayDot2.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot);
        }
    }

    /**
     * Counts items that are neither null nor "", so ["a", null, ""] gives 1; a null or empty list
     * gives 0.
     */
    public final int countNonEmpty(List<String> items) {
        int ret = 0;
        if (items != null && items.size() > 0) {
            for (String item : items) {
                if (!TextUtils.isEmpty(item)) {
                    ++ret;
                }
            }
        }
        return ret;
    }

    /**
     * Returns the first non-empty item at or after startIndex, or "" when none exists or
     * startIndex is past the end. For ["", "x"] with start 0 it returns "x". startIndex must be
     * zero or more.
     */
    public final String getFirstNonEmpty(List<String> items, int startIndex) {
        String ret = "";
        if (items != null && items.size() > startIndex) {
            for (int i = startIndex; i < items.size(); ++i) {
                if (!TextUtils.isEmpty(items.get(i))) {
                    ret = items.get(i);
                    break;
                }
            }
        }
        return ret;
    }

    public final void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(this.getContext());
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so findViewById below finds them here.
        mInflater.inflate(R.layout.bdreader_lite_reader_book_recommend, this);

        // Each cast assumes the layout declares that id with a matching view type; a different
        // type makes the cast fail when the view is built.
        topContainer = (LinearLayout) findViewById(R.id.ll_ixletia_bookrecommend_top_contrainer);
        topTitle = (TextView) findViewById(R.id.tv_ixletia_bookrecommend_item_toptitle);
        topDivider = findViewById(R.id.view_ixletia_bookrecommend_item_topdivider);
        bottomDivider = findViewById(R.id.view_ixletia_bookrecommend_item_bottomdivider);

        itemTitle = (TextView) findViewById(R.id.tv_ixletia_bookrecommend_item_title);
        coverImage = (NovelContainerImageView) findViewById(R.id.sdv_ixletia_bookrecommend_item_cover);
        coverFilter = findViewById(R.id.view_ixletia_bookrecommend_item_cover_filter);

        bookTitle = (TextView) findViewById(R.id.tv_ixletia_bookrecommend_book_title);
        bookDescribe = (TextView) findViewById(R.id.tv_ixletia_bookrecommend_book_describe);
        bookAuthor = (TextView) findViewById(R.id.tv_ixletia_bookrecommend_book_autor);

        class1Layout = (LinearLayout) findViewById(R.id.ll_ixletia_bookrecommend_book_class1);
        class1Text = (TextView) findViewById(R.id.tv_ixletia_bookrecommend_book_class1);
        grayDot1 = findViewById(R.id.view_ixletia_bookrecommend_book_graydot1);

        class2Layout = (LinearLayout) findViewById(R.id.ll_ixletia_bookrecommend_book_class2);
        class2Text = (TextView) findViewById(R.id.tv_ixletia_bookrecommend_book_class2);
        grayDot2 = findViewById(R.id.view_ixletia_bookrecommend_book_graydot2);

        topStubView = findViewById(R.id.view_top_stub_view);
        bottomStubView = findViewById(R.id.view_bottom_stub_view);

        // These three views are used without a null check, so the layout must contain them.
        topContainer.setOnClickListener(this);
        topTitle.setOnClickListener(this);
        topStubView.setOnClickListener(this);
    }
}
