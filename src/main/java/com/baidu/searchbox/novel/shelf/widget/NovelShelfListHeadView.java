/*
 * Builds the bookshelf list header from a WelfareInfo: a recommended-book card, an activity
 * background and a user welfare area with a button. bindData resets the views, fills in the book
 * title and description (showing placeholder stubs where text is missing), reapplies theme colours
 * and can send show reports; onAttachedToWindow rebinds from BookShelfManager's stored info.
 * Clicks on the three areas run commands or start ReaderLoginActivity, send click reports tagged
 * with statPage and notify an OnAreaClickListener. A scroll position becomes a header offset,
 * which is posted on bgCenter to a ListHeadPositionTask; static helpers read and write offset,
 * bgCenter and the cover height from outside the instance.
 */
package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import java.util.HashMap;

import app.novel.shelf.view.ListHeadPositionTask;
import app.novel.shelf.view.ListHeadRefreshTask;
import app.novel.shelf.view.ShelfRecyclerView;
import novel.util.NovelUtils;
import app.novel.freeread.BookShelfManager;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import novel.ad.util.NovelUiUtils;
import app.browser.bridge.AppEnv;
import ad.data.bean.ActivityWelfare;
import ad.data.bean.BookWelfare;
import ad.data.bean.WelfareInfo;
import novel.sdk.app.report.AdConfig;

public class NovelShelfListHeadView extends LinearLayout implements View.OnClickListener {
    /**
     * Cover image supplied by the first constructor; the XML constructors leave it null, and then
     * applyOffset does nothing.
     */
    public NovelContainerImageView coverImageView;
    public NovelTemplateImageCover coverView;
    /**
     * Page name passed as the first argument of every click and show report this view sends.
     */
    public String statPage;
    /**
     * The WelfareInfo last bound; the click handlers read commands and ids from it, and bindData
     * compares against it to skip repeat binds.
     */
    public WelfareInfo shelfData;
    public TextView bookDesc;
    public TextView bookName;
    public TextView userButton;
    public TextView firstContent;
    public TextView secondContent;
    public TextView thirdContent;
    public OnAreaClickListener areaClickListener;
    /**
     * Header offset held for the static setOffset and getOffset helpers; nothing else in this
     * class reads it.
     */
    public int offset;
    public View bgCenter;
    public View bookBgView;
    public View stubFirst;
    public View stubSecond;
    public View stubThird;
    public View rootView;
    public ShelfRecyclerView scrollContainer;
    public ImageView tagImage;

    /**
     * Fields are set before initViews so that the inflated views are wired into an instance that
     * already has its cover, container and page name.
     */
    public NovelShelfListHeadView(Context context, NovelContainerImageView coverImage, ShelfRecyclerView container, String pageStat) {
        super(context);
        this.coverImageView = coverImage;
        this.scrollContainer = container;
        this.statPage = pageStat;
        initViews();
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    // A pulled-down container (negative scroll) turns into a positive header offset.
    public static void updateOffsetFromScroll(NovelShelfListHeadView view) {
        ShelfRecyclerView container = view.scrollContainer;
        int scrollY;
        int offsetValue;
        // Example: scrollY -40 gives offset 40, scrollY 30 gives 0, and a null container also
        // gives 0.
        if (container != null && (scrollY = container.getScrollY()) <= 0) {
            offsetValue = -scrollY;
        } else {
            offsetValue = 0;
        }
        view.applyOffset(offsetValue);
    }

    /**
     * Needs a non-null coverImageView, which only the first constructor supplies. Skips the change
     * when height is 0 or less or already equal: a cover at 200 asked for 200 is not relaid out.
     */
    public static void setCoverHeight(NovelShelfListHeadView view, int height) {
        ViewGroup.LayoutParams layoutParams = view.coverImageView.getLayoutParams();
        if (layoutParams != null && height > 0 && layoutParams.height != height) {
            layoutParams.height = height;
            view.coverImageView.setLayoutParams(layoutParams);
            view.coverImageView.invalidate();
        }
    }

    /**
     * Returns the stored value so that the call can be used inside an expression.
     */
    public static int setOffset(NovelShelfListHeadView view, int offset) {
        view.offset = offset;
        return offset;
    }

    public static View getBgCenter(NovelShelfListHeadView view) {
        return view.bgCenter;
    }

    public static int getOffset(NovelShelfListHeadView view) {
        return view.offset;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Rapid repeat taps are dropped when AdConfig.isFastClick, given 500L, reports true, so
        // one tap cannot open two screens or send duplicate reports.
        if (AdConfig.isFastClick(500L)) {
            return;
        }
        if (view.getId() == R.id.tv_shelf_user_btn) {
            Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1003);
            intent.putExtra("LOGIN_SOURCE", "novel_qiandao");
            if (shelfData != null && !TextUtils.isEmpty(shelfData.getUserCommand())) {
                intent.putExtra("LOGINED_COMMAND", shelfData.getUserCommand());
            }
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
            // view's context that may not be an Activity.
            intent.addFlags(268435456);
            getContext().startActivity(intent);

            // Only sends the report when user-related data exists; mapStatusToTag needs a non-null
            // welfareType.
            if (shelfData != null && shelfData.userRelatedData != null) {
                String welfareType = shelfData.userRelatedData.welfareType;
                NovelHelper.reportComeFromStat(statPage, "click", "shelf_activity", mapStatusToTag(welfareType), null, null, null);
            }
            if (areaClickListener != null) {
                areaClickListener.onActivityClick();
            }
        } else if (view.getId() == R.id.novel_view_book_bg) {
            getContext();
            // Offline taps only show a network error toast, but the click report and listener
            // callback below still run.
            if (NovelUtils.isConnected()) {
                BookWelfare book;
                if (shelfData != null && (book = shelfData.bookData) != null) {
                    // Does nothing when there is no book data; openUrl also ignores an empty
                    // command.
                    openUrl(view, book.userCommand);
                }
            } else {
                ToastBuilder.makeText(getContext(), R.string.novel_common_net_error).show(false);
            }
            String bookId = null;
            HashMap<String, String> ext = new HashMap<>();
            if (shelfData != null && shelfData.bookData != null) {
                bookId = shelfData.bookData.bookId;
                ext.put("book_id", bookId);
            }
            // bookId stays null when no book is bound, so the report is still sent without an id.
            NovelHelper.reportComeFromStat(statPage, "click", "shelf_activity", "shelf_recommend", null, bookId, null);
            if (areaClickListener != null) {
                areaClickListener.onBookClick();
            }
        } else if (view.getId() == R.id.img_shelf_activity_background) {
            getContext();
            if (NovelUtils.isConnected()) {
                ActivityWelfare act;
                if (shelfData != null && (act = shelfData.actData) != null) {
                    openUrl(view, act.userCommand);
                }
            } else {
                ToastBuilder.makeText(getContext(), R.string.novel_common_net_error).show(false);
            }

            NovelHelper.reportComeFromStat(statPage, "click", "shelf_activity", "backgroud_activity", null, null, null);
            if (areaClickListener != null) {
                areaClickListener.onActivityClick();
            }
        }
    }

    /**
     * Posting on bgCenter runs ListHeadPositionTask on the UI thread after the current frame's
     * work; nothing is posted when the cover has no layout params or bgCenter is missing.
     */
    public void applyOffset(int offsetValue) {
        if (coverImageView != null && coverImageView.getLayoutParams() != null && bgCenter != null) {
            this.bgCenter.post(new ListHeadPositionTask(this, offsetValue));
        }
    }

    /**
     * Turns a welfare type into a report tag, for example "sign" gives "sign_in"; any unlisted
     * type gives "". The argument must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public final String mapStatusToTag(String welfareType) {
        String tag = "";
        switch (welfareType) {
            case "unlogin":
                tag = "login_out";
                break;
            case "xinshou_notice":
                tag = "new_user";
                break;
            case "sign":
                tag = "sign_in";
                break;
            case "read_exchangable":
                tag = "exchange_task";
                break;
        }
        return tag;
    }

    /**
     * Rebinds only when no data is held yet or the new data is not equal to the old, so
     * reattaching with equal info redoes no work and sends no reports. Binding null over existing
     * data clears the card back to the reset state. When reportShow is true, one show report is
     * sent for the book and one for the activity, plus a third when user-related data exists.
     */
    public void bindData(WelfareInfo data, boolean reportShow) {
        if (shelfData == null || !shelfData.equals(data)) {
            shelfData = data;
            applyPadding(true);
            // Resets before filling, so fields missing from the new data never keep values from
            // the old data.
            resetViews();
            if (shelfData != null) {
                BookWelfare book = shelfData.bookData;
                if (book != null) {
                    if (coverView != null) {
                        coverView.setImageURI(book.coverImage);
                    }
                    // An empty title hides the name and tag and shows the first stub in their
                    // place; a present title does the opposite.
                    boolean nameIsEmpty = TextUtils.isEmpty(book.title);
                    if (!nameIsEmpty) {
                        if (bookName != null) {
                            bookName.setText(book.title);
                            bookName.invalidate();
                        }
                    }
                    if (bookName != null) {
                        bookName.setVisibility(nameIsEmpty ? GONE : VISIBLE);
                    }
                    if (stubFirst != null) {
                        stubFirst.setVisibility(nameIsEmpty ? VISIBLE : GONE);
                    }
                    if (tagImage != null) {
                        tagImage.setVisibility(nameIsEmpty ? GONE : VISIBLE);
                    }
                    // An empty description hides the text and shows the second and third stubs;
                    // both stubs follow the same flag.
                    boolean descIsEmpty = TextUtils.isEmpty(book.userText);
                    if (!descIsEmpty) {
                        if (bookDesc != null) {
                            bookDesc.setText(book.userText);
                        }
                    }
                    if (bookDesc != null) {
                        bookDesc.setVisibility(descIsEmpty ? GONE : VISIBLE);
                    }
                    if (stubSecond != null) {
                        stubSecond.setVisibility(descIsEmpty ? VISIBLE : GONE);
                    }
                    if (stubThird != null) {
                        stubThird.setVisibility(descIsEmpty ? VISIBLE : GONE);
                    }
                }
            }
            if (coverImageView != null) {
                coverImageView.setImageURI("");
            }
            // ListHeadRefreshTask is scheduled 500 ms after binding, while refreshTheme applies
            // colours at once.
            NovelHelper.postDelayed2(new ListHeadRefreshTask(this), 500L);
            refreshTheme();

            String bookId = null;
            HashMap<String, String> ext = new HashMap<>();
            if (shelfData != null && shelfData.bookData != null) {
                bookId = shelfData.bookData.bookId;
                ext.put("book_id", bookId);
            }
            if (reportShow) {
                NovelHelper.reportComeFromStat(statPage, "show", "shelf", "shelf_recommend", null, bookId, null);
                NovelHelper.reportComeFromStat(statPage, "show", "shelf_activity", "backgroud_activity", null, null, null);
                if (shelfData != null && shelfData.userRelatedData != null) {
                    String welfareType = shelfData.userRelatedData.welfareType;
                    NovelHelper.reportComeFromStat(statPage, "show", "shelf_activity", mapStatusToTag(welfareType), null, null, null);
                }
            }
        }
    }

    /**
     * Inflating with this view as root attaches the layout's children here, so rootView refers to
     * this view. The layout must contain every id looked up below, since the results are used
     * without null checks. The welfare texts and button start hidden, and refreshTheme runs last,
     * once all the views are found.
     */
    public void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.novel_shelf_list_headview, this);
        rootView.findViewById(R.id.novel_shelf_headview_root);
        View ima_activity_background = rootView.findViewById(R.id.img_shelf_activity_background);
        ima_activity_background.setOnClickListener(this);
        bgCenter = rootView.findViewById(R.id.novel_bg_center);
        firstContent = rootView.findViewById(R.id.tv_shelf_user_first_content);
        secondContent = rootView.findViewById(R.id.tv_shelf_user_second_content);
        thirdContent = rootView.findViewById(R.id.tv_shelf_user_third_content);
        userButton = rootView.findViewById(R.id.tv_shelf_user_btn);
        userButton.setOnClickListener(this);
        firstContent.setVisibility(GONE);
        secondContent.setVisibility(GONE);
        thirdContent.setVisibility(GONE);
        userButton.setVisibility(GONE);

        bookBgView = rootView.findViewById(R.id.novel_view_book_bg);
        rootView.findViewById(R.id.relative_shelf_book);
        bookBgView.setOnClickListener(this);
        bookName = rootView.findViewById(R.id.tv_shelf_book_name);
        bookDesc = rootView.findViewById(R.id.tv_shelf_book_desc);
        coverView = rootView.findViewById(R.id.novel_cover);
        tagImage = rootView.findViewById(R.id.novel_tag);
        stubFirst = rootView.findViewById(R.id.stub1);
        stubSecond = rootView.findViewById(R.id.stub2);
        stubThird = rootView.findViewById(R.id.stub3);
        refreshTheme();
    }

    /**
     * Null or empty commands are ignored; otherwise the command runs through AppEnv's host with
     * the clicked view's context.
     */
    public final void openUrl(View view, String userCommand) {
        if (!TextUtils.isEmpty(userCommand)) {
            AppEnv.createHost().invokeCommand(view.getContext(), userCommand);
        }
    }

    /**
     * Keeps the root's left, right and bottom padding and always sets top padding to 0; the
     * argument and the dimension read do not change the result.
     */
    public final void applyPadding(boolean isBookNormalPadding) {
        View view = rootView.findViewById(R.id.novel_shelf_headview_root);
        Resources resources = getContext().getResources();
        resources.getDimensionPixelSize(R.dimen.novel_dimens_15dp);
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int bottomPadding = view.getPaddingBottom();
        int topPadding = 0;
        view.setPadding(paddingLeft, topPadding, paddingRight, bottomPadding);
    }

    /**
     * Reads every colour again through NovelUiUtils on each call, so calling it again repaints the
     * views in the current theme. Every view is null-checked, so it is harmless to call before all
     * views exist.
     */
    public void refreshTheme() {
        if (bgCenter != null) {
            bgCenter.setBackgroundColor(NovelUiUtils.getColor(R.color.GC9));
        }
        if (firstContent != null) {
            firstContent.setTextColor(NovelUiUtils.getColor(R.color.GC1));
        }
        if (secondContent != null) {
            secondContent.setTextColor(NovelUiUtils.getColor(R.color.GC4));
        }
        if (thirdContent != null) {
            thirdContent.setTextColor(NovelUiUtils.getColor(R.color.GC4));
        }
        if (userButton != null) {
            userButton.setTextColor(NovelUiUtils.getColor(R.color.GC84));
            userButton.setBackground(NovelUiUtils.getDrawable(R.drawable.novel_bg_book_shelf_header_button));
        }

        if (bookBgView != null) {
            // The cast requires novel_bg_book_shelf_header to resolve to a GradientDrawable; its
            // fill is then set to the card colour.
            GradientDrawable bg = (GradientDrawable) NovelUiUtils.getDrawable(R.drawable.novel_bg_book_shelf_header);
            bg.setColor(NovelUiUtils.getColor(R.color.GC13));
            bookBgView.setBackground(bg);
        }

        if (bookName != null) {
            bookName.setTextColor(NovelUiUtils.getColor(R.color.GC1));
        }
        if (bookDesc != null) {
            bookDesc.setTextColor(NovelUiUtils.getColor(R.color.GC4));
        }
        if (coverView != null) {
            coverView.setStrokeColor(NovelUiUtils.getColor(R.color.GC59));
        }
        int stubColor = NovelUiUtils.getColor(R.color.GC14);
        if (stubFirst != null) {
            stubFirst.setBackgroundColor(stubColor);
        }
        if (stubSecond != null) {
            stubSecond.setBackgroundColor(stubColor);
        }
        if (stubThird != null) {
            stubThird.setBackgroundColor(stubColor);
        }
    }

    /**
     * Puts the card back to its placeholder look: default cover, name and tag hidden, all three
     * stubs shown. The description text is cleared, but its visibility is left for bindData to
     * set.
     */
    public final void resetViews() {
        if (coverView != null) {
            coverView.setImageResource(R.drawable.novel_shelf_default_cover);
        }
        if (bookName != null) {
            bookName.setVisibility(GONE);
        }
        if (bookDesc != null) {
            bookDesc.setText("");
        }
        if (stubFirst != null) {
            stubFirst.setVisibility(VISIBLE);
        }
        if (stubSecond != null) {
            stubSecond.setVisibility(VISIBLE);
        }
        if (stubThird != null) {
            stubThird.setVisibility(VISIBLE);
        }
        if (tagImage != null) {
            tagImage.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // userButton is non-null once initViews has run; binding here passes false, so reattaching
        // never sends show reports.
        if (userButton != null) {
            WelfareInfo info = BookShelfManager.getInstance().getCustomWelfareInfo(getContext());
            if (info != null) {
                bindData(info, false);
            }
        }
    }

    public void setOnAreaClickListener(OnAreaClickListener l) {
        this.areaClickListener = l;
    }

    /**
     * Callbacks fired after the click reports: onBookClick for the book card, onActivityClick for
     * both the user button and the activity background.
     */
    public interface OnAreaClickListener {
        public void onBookClick();
        public void onActivityClick();
    }
}
