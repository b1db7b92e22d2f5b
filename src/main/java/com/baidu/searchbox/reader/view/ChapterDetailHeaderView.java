/*
 * Shows the book header of the chapter catalog panel: cover, title, author, chapter count and time
 * since the last update. All book data comes from the shared ReaderHost.instance bridge, and the
 * author, cover URL and update time are parsed from the book's extraInfo JSON. The constructor
 * inflates the layout, finds the views in initViews, wires the close and header clicks and then
 * fills the views with refreshHeader; applyTheme recolours them later. Local TXT books take their
 * own path: a bundled cover, a fixed author string, no update lines, and a dark overlay shown only
 * under the defaultDark profile.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.reader.manager.ReaderBridge;
import app.reader.state.ReaderHost;
import app.reader.menu.HeaderClickListener;
import novel.ad.util.NovelUiUtils;

import app.reader.action.BookReaderBridge;
import app.reader.model.ReadType;
import app.reader.model.ChapterList;
import app.reader.novel.core.menu.BookInfoHelper;

public class ChapterDetailHeaderView extends RelativeLayout {

    public FrameLayout posterView;
    public TextView titleView;
    public TextView authorView;
    public TextView updateChapterView;
    public TextView updateTimeView;
    public ImageView closeButton;
    public View coverView;

    /**
     * Set only through setCloseListener, which ignores null; until a listener is set, the close
     * button does nothing.
     */
    public ReaderPagerTabBar.OnCloseListener closeListener;

    public ChapterDetailHeaderView(Context context) {
        this(context, null, 0);
    }

    public ChapterDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackgroundColor(Color.TRANSPARENT);

        LayoutInflater.from(context).inflate(R.layout.novel_chapter_detail_header, this, true);

        // initViews must run before refreshHeader, which writes into the fields it assigns.
        initViews();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button closes the catalog panel through its close listener.
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        this.setOnClickListener(new HeaderClickListener(this));
        refreshHeader();
    }

    public final void initViews() {
        posterView = (FrameLayout) findViewById(R.id.novel_chapter_detail_riv_poster);
        titleView = (TextView) findViewById(R.id.novel_chapter_detail_tv_title);
        authorView = (TextView) findViewById(R.id.novel_chapter_detail_tv_author);
        updateChapterView = (TextView) findViewById(R.id.novel_chapter_detail_tv_update_chapter);
        updateTimeView = (TextView) findViewById(R.id.novel_chapter_detail_tv_update_time);
        closeButton = (ImageView) findViewById(R.id.novel_detail_iv_close);
        coverView = findViewById(R.id.novel_chapter_detail_view_cover);
        // The cover overlay starts hidden, and for local TXT books it is shown only under the
        // defaultDark profile. Other books get a skip icon at the right of the title; local TXT
        // books get null, which clears any drawable there.
        coverView.setVisibility(View.GONE);
        Drawable skipIcon = null;
        if (isLocalTxt()) {
            coverView.setVisibility(isDefaultDarkTheme() ? View.VISIBLE : View.GONE);
        } else {
            skipIcon = BookInfoHelper.getNovelResDrawable("bdreader_chapter_detail_skip_icon");
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, skipIcon, null);
    }

    public void setCloseListener(ReaderPagerTabBar.OnCloseListener closeListener) {
        if (null != closeListener) {
            this.closeListener = closeListener;
        }
    }

    /**
     * Text colours come from the shared palette whatever isDayMode is; only the close icon depends
     * on the flag. The overlay and skip icon are recomputed the same way as in initViews.
     */
    public void applyTheme(boolean isDayMode) {
        getContext();
        int primaryColor = NovelUiUtils.getColor(R.color.GC1);
        getContext();
        int secondaryColor = NovelUiUtils.getColor(R.color.GC4);
        titleView.setTextColor(primaryColor);
        authorView.setTextColor(secondaryColor);
        updateChapterView.setTextColor(secondaryColor);
        updateTimeView.setTextColor(secondaryColor);
        if (isDayMode) {
            closeButton.setImageResource(R.drawable.bdreader_chapter_menu_close_day);
        } else {
            closeButton.setImageResource(R.drawable.bdreader_chapter_menu_close_night);
        }
        Drawable skipIcon = null;
        if (isLocalTxt()) {
            coverView.setVisibility(isDefaultDarkTheme() ? View.VISIBLE : View.GONE);
            skipIcon = null;
        } else {
            skipIcon = BookInfoHelper.getNovelResDrawable("bdreader_chapter_detail_skip_icon");
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, skipIcon, null);
    }

    public void refreshHeader() {
        // getBookInfo never returns null; it falls back to an empty BookInfo when no bridge or
        // book is loaded.
        BookInfo bookInfo = getBookInfo();
        titleView.setText(bookInfo.title);
        authorView.setText(getAuthor(bookInfo));
        // The count is the catalog size as text, or "0" for local TXT books or when no bridge or
        // catalog exists.
        updateChapterView.setText(String.format("连载至%s章", getChapterSize()));
        long lastUpdateTime = getLastUpdateTime(bookInfo);
        // last_update_time is treated as seconds and scaled to milliseconds before being
        // subtracted from now. For example, a value two hours old gives 7,200,000 ms, which the
        // hour branch formats as 2 plus the hour suffix. A zero value skips formatting.
        String updateTime = lastUpdateTime == 0 ? "" : formatUpdateTime(getContext(), System.currentTimeMillis() - lastUpdateTime * 1000);
        // An empty time string stays empty, so no prefix appears; otherwise it is wrapped in the
        // update-time format.
        String lastUpdateTimeStr = TextUtils.isEmpty(updateTime) ? updateTime : String.format("更新于%s", updateTime);
        updateTimeView.setText(lastUpdateTimeStr);
        ReaderBridge launcher = ReaderManager.getInstance(getContext()).launcher;
        // Without a launcher the method stops here, so no cover is added and the local TXT
        // adjustments below are skipped too.
        if (launcher == null) {
            return;
        }
        // The launcher builds a rounded image view from the cover URL. For local TXT books that
        // view is replaced by the bundled cover, and because this local variable shadows the
        // overlay field, the field is reached as this.coverView.
        View coverView = launcher.createViewFor("GET_ROUND_IMAGE_VIEW", getCoverUrl(bookInfo));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (isLocalTxt()) {
            Drawable coverDrawable = getResources().getDrawable(R.drawable.bdreader_txt_cover);
            ImageView imgView = new ImageView(getContext());
            imgView.setImageDrawable(coverDrawable);
            coverView = imgView;
            authorView.setText(R.string.bdreader_txt_author);
            updateChapterView.setVisibility(GONE);
            updateTimeView.setVisibility(GONE);
            this.coverView.setVisibility(isDefaultDarkTheme() ? View.VISIBLE : View.GONE);
        }
        // A null view from the launcher is not added to the poster frame.
        if (coverView != null) {
            posterView.addView(coverView, params);
        }
    }

    public static ReaderPagerTabBar.OnCloseListener getCloseListener(ChapterDetailHeaderView target) {
        return target.closeListener;
    }

    public static boolean isLocalTxtBook(ChapterDetailHeaderView target) {
        return target.isLocalTxt();
    }

    public final boolean isLocalTxt() {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        // Returns false whenever no bridge or book is loaded.
        return bridge != null && bridge.book != null && bridge.book.getReadType() == ReadType.LOCAL_TXT;
    }

    public static BookInfo getBookInfoOf(ChapterDetailHeaderView target) {
        return target.getBookInfo();
    }

    private BookInfo getBookInfo() {
        BookInfo bookInfo = new BookInfo();
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null && bridge.book != null) {
            Book book = bridge.book;
            bookInfo = book.createBookInfo();
        }
        return bookInfo;
    }

    public final boolean isDefaultDarkTheme() {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null) {
            return bridge.getProfileName().equals("defaultDark");
        }
        return false;
    }

    /**
     * getAuthor, getCoverUrl and getLastUpdateTime each parse extraInfo afresh. A parse error or
     * an absent key is caught and printed, leaving null (or 0 for the time).
     */
    public String getAuthor(BookInfo bookInfo) {
        String author = null;
        if (bookInfo == null) {
            return author;
        }
        String jsonStr = bookInfo.extraInfo;
        try {
            JSONObject json = new JSONObject(jsonStr);
            author = json.getString("author");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return author;
    }

    public String getCoverUrl(BookInfo bookInfo) {
        String coverUrl = null;
        if (bookInfo == null) {
            return coverUrl;
        }
        String jsonStr = bookInfo.extraInfo;
        try {
            JSONObject json = new JSONObject(jsonStr);
            coverUrl = json.getString("cover_image_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coverUrl;
    }

    /**
     * A 0 result, from null info or any failure, makes refreshHeader show no update time.
     */
    public long getLastUpdateTime(BookInfo bookInfo) {
        long lastUpdateTime = 0;
        if (bookInfo == null) {
            return lastUpdateTime;
        }
        String jsonStr = bookInfo.extraInfo;
        try {
            JSONObject json = new JSONObject(jsonStr);
            lastUpdateTime = json.getLong("last_update_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    public String getChapterSize() {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        int chapterSize = 0;
        if (bridge != null) {
            ChapterList catalog = bridge.getCatalog();
            // A null catalog counts as zero chapters.
            int catalogSize = catalog != null ? catalog.chapters.size() : 0;
            // local txt books report no chapter count
            if (bridge.book == null || bridge.book.getReadType() != ReadType.LOCAL_TXT) {
                chapterSize = catalogSize;
            }
        }
        return String.valueOf(chapterSize);
    }

    /**
     * Buckets the elapsed milliseconds: 0 or below gives an empty string, under a minute the "now"
     * text, then whole minutes, hours or days by integer division, and 30 days or more the month
     * text. For example, 277,200,000 ms (3 days 5 hours) falls in the day branch: 277,200,000 /
     * 86,400,000 = 3, followed by the day suffix.
     */
    public String formatUpdateTime(Context context, long updteTime) {
        String updateTimeStr = "";
        DecimalFormat df = new DecimalFormat("#");
        if (updteTime <= 0) {
            return updateTimeStr;
        }
        if (updteTime < 60 * 1000L) {
            updateTimeStr = context.getString(R.string.bdreader_update_now);
        } else if (updteTime >= 60 * 1000L && updteTime < 60 * 60 * 1000L) {
            updateTimeStr = df.format(updteTime / (60 * 1000L)) + context.getString(R.string.bdreader_update_minute);
        } else if (updteTime >= 60 * 60 * 1000L && updteTime < 24 * 60 * 60 * 1000L) {
            updateTimeStr = df.format(updteTime / (60 * 60 * 1000L)) + context.getString(R.string.bdreader_update_hour);
        } else if (updteTime >= 24 * 60 * 60 * 1000L && updteTime < 30L * 24 * 60 * 60 * 1000) {
            updateTimeStr = df.format(updteTime / (24 * 60 * 60 * 1000L)) + context.getString(R.string.bdreader_update_day);
        } else {
            updateTimeStr = context.getString(R.string.bdreader_update_month);
        }
        return updateTimeStr;
    }

}
