/*
 * Builds and drives the reader's "more" menu panel, which holds bookmark, barrage, comment and
 * detail entries. Callers set the context, anchor view, main menu view and book id, then call
 * initViews. That method asks the reader launcher for the panel view, pulls the four TextViews out
 * of its fixed child layout, sets their visibility from the current book and attaches click
 * listeners. The update methods repaint the entries later from the shared reader host state, the
 * ad controller and the user's barrage setting. setCommentBadge and dismiss pass the panel's views
 * to the reader bridge under string keys, so host code can show the badge or react to the panel
 * closing.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.book.Book;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.state.ReaderHost;
import app.reader.menu.SpecialMenuItem;
import app.reader.menu.BookmarkClickListener;
import app.reader.menu.BarrageClickListener;
import app.reader.menu.DetailClickListener;
import app.reader.menu.CommentClickListener;
import app.reader.novel.core.menu.BookInfoHelper;
import app.novel.reader.ad.AdController;
import app.data.model.TaskRegistry;
import novel.ad.util.NovelUiUtils;
import app.reader.action.BookReaderBridge;
import app.reader.model.ReadType;

public class ReaderMarkMoreView {

    /**
     * Read when the comment click listener is attached, so it must be set before initViews for
     * that listener to receive it.
     */
    public String bookId;
    //more按钮界面
    public TextView mBookmarkView;
    public TextView mCommentView;
    public TextView mDetailView;
    public TextView mBarrageView;
    public Context context;
    /**
     * Its theme mode is read by updateBookmarkButton, so it must be set before that call.
     */
    public MainMenuView view;
    public ReaderBridge readerManager;
    /**
     * Handed to the launcher when the panel view is created.
     */
    public View anchorView;
    /**
     * Container of the panel's entries, taken from the created view's tag; every entry lookup in
     * initViews goes through it.
     */
    public ViewGroup rootView;
    /**
     * The panel view returned by the launcher; it is also sent to the bridge on dismiss.
     */
    public View moreMenuView;
    public SpecialMenuItem mMenuItemView;

    public ReaderMarkMoreView(Context context) {
        this.context = context;
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    public void setMainMenuView(MainMenuView view) {
        this.view = view;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void initViews() {
        //创建more view
        ReaderBridge launcher = ReaderManager.getInstance(context).launcher;
        // Without a launcher the method stops here, leaving every view field null.
        if (launcher == null) {
            return;
        }
        moreMenuView = launcher.createViewFor("GET_MORE_MENU_VIEW", this.anchorView);
        // Only a ViewGroup tag is accepted as the entry container.
        if (moreMenuView.getTag() instanceof ViewGroup) {
            rootView = (ViewGroup) moreMenuView.getTag();
        }

        readerManager = ReaderManager.getInstance(context).launcher;
        // The entries are found by position. The first child of rootView is a row whose children
        // 0, 1 and 3 are the bookmark, barrage and detail TextViews, while child 2 is a wrapper
        // whose first child is the comment TextView.
        mBookmarkView = (TextView) (((ViewGroup) rootView.getChildAt(0))
                .getChildAt(0));
        mBarrageView = (TextView) (((ViewGroup) rootView.getChildAt(0))
                .getChildAt(1));
        mCommentView = (TextView) (((ViewGroup) ((ViewGroup) rootView.getChildAt(0))
                .getChildAt(2)).getChildAt(0));
        mDetailView = (TextView) (((ViewGroup) rootView.getChildAt(0))
                .getChildAt(3));

        // A null host skips the book-based visibility setup, and the entries keep their layout
        // defaults.
        BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
        if (bookReaderBridge != null) {
            Book book = bookReaderBridge.book;
            // The local TXT case also hides the barrage entry.
            if (book != null && book.getReadType() == ReadType.LOCAL_TXT) {
                //本地文件不显示评论和详情
                mCommentView.setVisibility(View.GONE);
                mDetailView.setVisibility(View.GONE);
                mBarrageView.setVisibility(View.GONE);
            } else {
                mCommentView.setVisibility(View.VISIBLE);
                mDetailView.setVisibility(View.VISIBLE);
                // For other books the barrage entry shows only while BookInfoHelper reports the
                // reader as active.
                if (BookInfoHelper.isReaderActive()) {
                    //非本地文件有弹幕显示弹幕
                    mBarrageView.setVisibility(View.VISIBLE);
                    // The exposure statistic fires only once per instance, however often initViews
                    // runs, and records whether the user has barrage open or closed.
                    if (!hasShowBarrage) {
                        hasShowBarrage = true;
                        TaskRegistry.statBookChapter("novel", "show",
                                "readpage",
                                "barrage",
                                BookInfoHelper.isDanmuUserOpen() ? "openbarrage" : "closebarrage");
                    }
                } else {
                    mBarrageView.setVisibility(View.GONE);
                }
            }
        }
        mCommentView.setVisibility(View.GONE);
        // The detail entry takes the comment entry's left margin. That margin is read as
        // RelativeLayout params because the comment TextView sits in its wrapper, while the detail
        // entry uses LinearLayout params from the row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDetailView.getLayoutParams();
        layoutParams.leftMargin = (((RelativeLayout.LayoutParams) mCommentView.getLayoutParams()).leftMargin);
        mDetailView.setLayoutParams(layoutParams);
        mDetailView.setVisibility(View.GONE);

        //给view设置事件
        setBookmarkClickListener();
        setBarrageClickListener();
        setCommentClickListener();
        setDetailClickListener();
    }

    /**
     * Set the first time the barrage entry is shown, so the show statistic is sent only once per
     * instance.
     */
    public boolean hasShowBarrage;

    /**
     * Skipped when initViews did not find the view.
     */
    public void setBookmarkClickListener() {
        if (mBookmarkView != null) {
            mBookmarkView.setOnClickListener(new BookmarkClickListener(this));
        }
    }

    /**
     * Picks one of three bookmark states. While AdController is not hidden, the entry is enabled
     * and shows the remove icon with "已加书签" when the host reports a bookmark on the current page,
     * or the add icon with "添加书签" otherwise. When AdController is hidden, control falls to the
     * end. Both theme branches take the same steps.
     */
    public void updateBookmarkButton() {
        mBookmarkView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        BMenuView.ThemeMode theme = view.getAlphaMode();
        BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
        if (theme == BMenuView.ThemeMode.Day) {
            if (!AdController.getInstance().isHidden()) {
                mBookmarkView.setEnabled(true);
                // With no host, the entry stays enabled but keeps its previous icon and text.
                if (bookReaderBridge == null) {
                    return;
                }
                if (bookReaderBridge.hasBookmarkOnPage()) {
                    Drawable topDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_remove");
                    mBookmarkView.setCompoundDrawablesWithIntrinsicBounds(null,
                            topDrawable, null, null);
                    mBookmarkView.setText("已加书签");
                    return;
                } else {
                    Drawable topDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add");
                    mBookmarkView.setCompoundDrawablesWithIntrinsicBounds(null,
                            topDrawable, null, null);
                    mBookmarkView.setText("添加书签");
                    return;
                }
            }
        } else {
            if (!AdController.getInstance().isHidden()) {
                mBookmarkView.setEnabled(true);
                if (bookReaderBridge == null) {
                    return;
                }
                if (bookReaderBridge.hasBookmarkOnPage()) {
                    Drawable topDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_remove");
                    mBookmarkView.setCompoundDrawablesWithIntrinsicBounds(null,
                            topDrawable, null, null);
                    mBookmarkView.setText("已加书签");
                    return;
                } else {
                    Drawable topDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add");
                    mBookmarkView.setCompoundDrawablesWithIntrinsicBounds(null,
                            topDrawable, null, null);
                    mBookmarkView.setText("添加书签");
                    return;
                }
            }
        }
        // Reached only when AdController reports hidden: the grey icon is shown, the entry is
        // disabled and the plain label "书签" is set.
        Drawable topDrawable = BookInfoHelper
                .getNovelResDrawable("bdreader_bookmark_add_null");
        mBookmarkView.setCompoundDrawablesWithIntrinsicBounds(null,
                topDrawable, null, null);
        mBookmarkView.setEnabled(false);
        mBookmarkView.setText("书签");
    }

    /**
     * The icon and label follow the user's barrage setting: the open icon with "已开弹幕" when it is
     * on, and the close icon with "开启弹幕" when it is off. The text color is reapplied first so a
     * theme change is picked up.
     */
    public void updateBarrageButton() {
        mBarrageView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        Drawable topDrawable;
        if (BookInfoHelper.isDanmuUserOpen()) {
            topDrawable = BookInfoHelper
                    .getNovelResDrawable("bdreader_actionbar_danmu_open");
            mBarrageView.setCompoundDrawablesWithIntrinsicBounds(null,
                    topDrawable, null, null);
            mBarrageView.setText("已开弹幕");

        } else {
            topDrawable = BookInfoHelper
                    .getNovelResDrawable("bdreader_actionbar_danmu_close");
            mBarrageView.setCompoundDrawablesWithIntrinsicBounds(null,
                    topDrawable, null, null);
            mBarrageView.setText("开启弹幕");
        }
    }

    /**
     * Repaints text colors and icons for bookmark, comment and detail. The bookmark always gets
     * the add icon here, so updateBookmarkButton has to run afterwards to show the page's real
     * bookmark state.
     */
    public void updateIconColors() {
        mBookmarkView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        mDetailView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        mCommentView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

        Drawable topDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add");
        mBookmarkView.setCompoundDrawablesWithIntrinsicBounds(null,
                topDrawable, null, null);
        mCommentView.setCompoundDrawablesWithIntrinsicBounds(null,
                BookInfoHelper.getNovelResDrawable("bdreader_actionbar_comment_icon"), null, null);
        mDetailView.setCompoundDrawablesWithIntrinsicBounds(null,
                BookInfoHelper.getNovelResDrawable("bdreader_actionbar_detail"), null, null);
    }

    //设置下方Comment评论标记图
    public void setCommentBadge(String count) {
        // Works only when a bridge exists and the comment entry is visible; otherwise the count is
        // dropped.
        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        if (bridge != null) {
            if (mCommentView != null && mCommentView.getVisibility() == View.VISIBLE) {
                try {
                    // Rewrites the label: a count of 0 becomes "抢沙发", 1000 or more becomes "999+",
                    // and anything else passes through as given. For example, "25" stays "25" and
                    // "1500" shows "999+". An exception during parsing leaves the original string.
                    long val = BookInfoHelper.parseLongOrDefault(count);
                    if (val == 0) {
                        count = "抢沙发";
                    } else if (val >= 1000) {
                        count = "999+";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label goes out as the view's tag, together with the view itself, under the
                // NOTIFY_SHOW_COMMENT_BADGE key.
                mCommentView.setTag(count);
                bridge.putValue("NOTIFY_SHOW_COMMENT_BADGE", mCommentView);
            }
        }
    }

    //设置more评论监听
    public void setCommentClickListener() {
        // Captures bookId at call time, so a later setBookId does not reach a listener that is
        // already attached.
        String bookId = this.bookId;
        if (mCommentView != null) {
            mCommentView.setOnClickListener(new CommentClickListener(this, bookId));
        }
    }

    //设置弹幕监听
    public void setBarrageClickListener() {
        if (mBarrageView != null) {
            mBarrageView.setOnClickListener(new BarrageClickListener(this));
        }
    }

    //设置小说详情监听
    public void setDetailClickListener() {
        if (mDetailView != null) {
            mDetailView.setOnClickListener(new DetailClickListener(this));
        }
    }

    /**
     * Falls back to a fresh empty BookInfo when there is no host or no book; otherwise returns the
     * book's own createBookInfo result.
     */
    public final BookInfo getBookInfo() {
        BookInfo bookInfo = new BookInfo();
        BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
        if (bookReaderBridge != null) {
            Book book = bookReaderBridge.book;
            if (book != null) {
                bookInfo = book.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * Only a dismissal from outside asks the host to run menu_hide. In both cases, if a bridge
     * exists and the panel was built, the bridge receives moreMenuView under
     * NOTIFY_MENU_MORE_DISMISS.
     */
    public final void dismiss(boolean isFromOutSide) {
        if (isFromOutSide) {
            ReaderHost reader = ReaderHost.instance;
            if (reader != null) {
                reader.runAction("menu_hide");
            }
        }
        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        if (bridge != null) {
            // mCommentView serves as the sign that initViews got as far as finding the entries.
            if (mCommentView != null) {
                bridge.putValue("NOTIFY_MENU_MORE_DISMISS", moreMenuView);
            }
        }

    }


}
