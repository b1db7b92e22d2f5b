/*
 * Singleton that holds the thanks message shown at the end of a book's last chapter. The message
 * is read from the NOVEL_SP_READER preferences under prefKey plus the novel id. createView
 * inflates the view and updateLayout sets its size, line spacing, theme and margin. The view is
 * drawn into cachedBitmap by drawViewToCache, reached through scheduleRefresh and
 * ThanksViewUpdater. decorateBitmap pastes that bitmap onto the page bitmap of the last chapter's
 * end page. showThanks and hideThanks hand the footer work to the task classes, which share state
 * here through the public fields and static accessors. invalidateCache sets stale and
 * applyTailBitmap clears it.
 */
package app.reader.stats;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

import app.novel.reader.ad.BitmapCacheHolder;
import app.reader.action.BookReaderBridge;
import app.reader.menu.BitmapViewProvider;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.state.ReaderHost;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.page.PageBlock;
import app.reader.page.PageItem;
import app.reader.textview.ReaderModel;
import app.engine.text.page.metrics.LayoutMetrics;
import app.reader.font.FontSizeConfig;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.config.options.ArgbColor;

public class ThanksTail {
    // 线程安全单例
    public static volatile ThanksTail instance;
    /**
     * When non-null, showThanks derives the container's top margin from its text layout height and
     * offset.
     */
    public PageBlock pageInfo;
    public View thanksView; //感谢语部分
    public View containerView; // 感谢语所在的根布局
    /**
     * Changed only by withLineHeight, and only for values above 71. A value of 0 makes
     * updateLayout use setLineSpacing instead.
     */
    public int lineHeight; // 行高

    // SharedPreferences 的 key 前缀
    public String prefKey = "key_gift_reward_thanks_content";


    // 每个字体等级对应的文字大小（单位 px）
    // 顺序对应 FontSizeConfig.getFontSize() 的返回值
    public static final int[] textSizes = {
            42, // 索引 0，等级1
            44, // 索引 1，等级2
            50, // 索引 2，等级3
            55, // 索引 3，等级4
            60, // 索引 4，等级5
            65, // 索引 5，等级6
            70, // 索引 6，等级7
            76, // 索引 7，等级8
            81, // 索引 8，等级9
            86  // 索引 9，等级10
    };

    /**
     * Null means there is nothing to paste, so applyTailBitmap returns the page bitmap untouched.
     */
    public Bitmap cachedBitmap = null; // 感谢语视图的 bitmap 缓存
    /**
     * Set by invalidateCache and cleared by applyTailBitmap. TailLayoutUpdater shows the footer
     * only while it is true.
     */
    public boolean stale = false; // 感谢语view是否更新过

    /**
     * 获取单例实例，支持延迟加载，线程安全
     */
    public static ThanksTail getInstance() {
        // Double-checked: the unlocked check skips the lock once the instance exists, and the
        // locked check stops two threads from each creating one.
        if (instance == null) {
            synchronized (ThanksTail.class) {
                if (instance == null) {
                    instance = new ThanksTail();
                }
            }
        }
        return instance;
    }

    /**
     * 将 view 按屏幕宽度和给定高度绘制到缓存 bitmap 中；
     * 创建 bitmap 失败或 view 为空时清空缓存
     */
    public static void drawViewToCache(ThanksTail tail, View v, int endPos) {
        Bitmap bitmap = tail.cachedBitmap;
        DisplayMetrics displayMetrics = BookInfoHelper.getReaderContext().getResources().getDisplayMetrics();
        int width = BookInfoHelper.isLandscape() ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        try {
            // The existing bitmap is reused only when both sizes match. For example, a cached
            // 1080x300 and an endPos of 320 forces a new bitmap.
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width
                    || bitmap.getHeight() != endPos) {
                // RGB_565 uses 2 bytes per pixel and has no alpha, so 1080x300 takes 648,000
                // bytes. A width or endPos of 0, such as an unmeasured view, makes createBitmap
                // throw, which clears the cache.
                Bitmap bitmap2 = Bitmap.createBitmap(width, endPos, Bitmap.Config.RGB_565);
                // The replaced bitmap goes to BitmapCacheHolder instead of being dropped.
                if (bitmap != null && bitmap != bitmap2) {
                    BitmapCacheHolder.cacheBitmap(bitmap);
                }
                bitmap = bitmap2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            tail.cachedBitmap = null;
            return;
        } catch (OutOfMemoryError e) {
            tail.cachedBitmap = null;
            return;
        }
        // This check comes after allocation, so with a null view the new bitmap is discarded and
        // the old one has already gone to the holder.
        if (v == null) {
            tail.cachedBitmap = null;
            return;
        }
        try {
            // EXACTLY forces the view to the bitmap's size, so the drawing fills the whole bitmap.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(endPos, View.MeasureSpec.EXACTLY);
            v.measure(widthSpec, heightSpec);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            View realView;
            // A BitmapViewProvider supplies a different view to draw, which is measured and laid
            // out to the same size.
            if (v instanceof BitmapViewProvider) {
                realView = ((BitmapViewProvider) v).getBitmapView();
            } else {
                realView = v;
            }
            realView.measure(widthSpec, heightSpec);
            realView.layout(0, 0, realView.getMeasuredWidth(), realView.getMeasuredHeight());
            Canvas viewTargetCanvas = new Canvas(bitmap);
            // The bitmap has no transparency, so the theme background is painted first.
            realView.setBackgroundColor(BookInfoHelper.getThemeBackgroundColor(v.getContext()));
            realView.draw(viewTargetCanvas);
            // Afterwards the background is reset to transparent (0) for the live view.
            realView.setBackgroundColor(0);
        } catch (Throwable th) {
            // Drawing errors are only logged, and the bitmap is still stored below, possibly only
            // partly drawn.
            th.printStackTrace();
        }
        tail.cachedBitmap = bitmap;
    }

    /**
     * Measured height of the reader's footer, or 0 without a reader or footer.
     */
    public int getLayoutHeight() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader != null) {
            RelativeLayout layout = reader.getFooterLayout();
            if (layout != null) {
                return layout.getMeasuredHeight();
            }
        }
        return 0;
    }
    /**
     * 更新布局方法：主要用于更新文本大小行高等动态变化
     */
    public final void updateLayout() {
        // Does nothing before createView has produced a view.
        if (thanksView == null) {
            return;
        }
        TextView textView = thanksView.findViewById(R.id.thanks_text);
        FontSizeConfig cfg = FontSizeConfig.getInstance();
        int level = cfg.getFontSize();
        // getFontSize must return 0 to 9 to index textSizes; level 2, for example, gives 50px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes[level]);
        BookReaderBridge bookReaderController = BookInfoHelper.getReaderController();
        if (bookReaderController != null) {
            applyTheme(bookReaderController.isNightMode());
        }
        // setLineHeight exists from API 28. The fallback adds 4px of extra spacing with a 1.4
        // multiplier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lineHeight > 0) {
            textView.setLineHeight(lineHeight);
        } else {
            textView.setLineSpacing(4, 1.4f);
        }
        // Without a controller the right margin keeps its previous value.
        BookReaderBridge controller = BookInfoHelper.getReaderController();
        if (controller == null) {
            return;
        }
        Context context = controller.appContext;
        Resources resources = context.getResources();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView.getLayoutParams();
        // getLineCount is 0 before the text has been laid out, so an unlaid view takes the
        // single-margin branch. A single laid-out line gets twice 21.5dp.
        if (textView.getLineCount() == 1) {
            lp.rightMargin = resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp) * 2;
        } else {
            lp.rightMargin = resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp);
        }
        textView.setLayoutParams(lp);
        textView.requestLayout();
    }
    /**
     * Pastes the tail only onto a page at the next or current location that is not hidden and is
     * the chapter end of the last chapter. For example, with 12 chapters, chapterIndex must be 11.
     * All other pages are returned unchanged.
     */
    public Bitmap decorateBitmap(Bitmap bitmap, ChapterKeys location) {
        ReaderModel bookModel = BookInfoHelper.getCurrentBookModel();
        if (bookModel == null) {
            return bitmap;
        }
        PageItem page = bookModel.getAdjacentPage(location);
        if (page == null) {
            return bitmap;
        }
        if (page.hidden) {
            return bitmap;
        }
        // An empty chapter list gives -1, which no page index matches.
        boolean isLastChapter = page.chapterIndex == BookInfoHelper.getChapterList().chapters.size() - 1;
        if (!page.isChapterEnd() || !isLastChapter) {
            return bitmap;
        }
        // 如果是下一页，则直接拼图
        if (location == ChapterKeys.next) {
            return applyTailBitmap(bitmap, page);
        } else if (location == ChapterKeys.current) {
            // 如果是当前页，同样绘制
            bitmap = applyTailBitmap(bitmap, page);
            return bitmap;
        } else {
            return bitmap;
        }
    }
    /**
     * Returns an empty string when the context, host or book is missing, or when no message is
     * stored for this novel id.
     */
    public String getThankMessage() {
        Context context = BookInfoHelper.getReaderContext();
        BookReaderBridge bookReaderController = (BookReaderBridge) ReaderHost.instance;
        if (context != null && bookReaderController != null && bookReaderController.book != null) {
            return context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).getString(this.prefKey + bookReaderController.book.getNovelId(), "");
        }
        return "";
    }
    /**
     * Returns true only when the margin-reduced height is positive and greater than bound. For
     * example, height 2000 with margin 100 against bound 1500 gives 1900 > 1500, so true; against
     * bound 1900 it is false.
     */
    public final boolean fitsInside(int height, int bound) {
        ReaderModel readerModel = BookInfoHelper.getCurrentBookModel();
        if (readerModel != null) {
            // The height is reduced by the bottom margin before comparing.
            height = height - readerModel.getBottomMargin();
        }
        if (height <= bound) {
            return false;
        }
        if (height <= 0 || height <= bound) {
            return false;
        } else {
            return true;
        }
    }
    // 静态方法 -----------------------------------------

    public static boolean canFit(ThanksTail tail, int height, int bound) {
        // The callers pass the page height as height and the footer height as bound.
        return tail.fitsInside(height, bound);
    }

    /**
     * The static accessors let the task classes read and write this shared state; the setters
     * return the value they store.
     */
    public static View setThanksView(ThanksTail tail, View view) {
        tail.thanksView = view;
        return view;
    }

    public static Bitmap setCachedBitmap(ThanksTail tail, Bitmap bitmap) {
        tail.cachedBitmap = bitmap;
        return bitmap;
    }

    public static View getThanksView(ThanksTail tail) {
        return tail.thanksView;
    }

    public static void initView(ThanksTail tail) {
        tail.createView();
    }

    public static void refreshLayout(ThanksTail tail) {
        tail.updateLayout();
    }

    public static Bitmap getCachedBitmap(ThanksTail tail) {
        return tail.cachedBitmap;
    }

    public static boolean isStale(ThanksTail tail) {
        return tail.stale;
    }

    public static View getContainerView(ThanksTail tail) {
        return tail.containerView;
    }
    // ---------------------------------------------
    public final Bitmap applyTailBitmap(Bitmap bitmap, PageItem page) {
        try {
            // With no page bitmap or no cached tail, the input is returned as is.
            if (bitmap == null || cachedBitmap == null) {
                return bitmap;
            }

            // stale is cleared before the widget check, so returning early below still counts as
            // consumed.
            this.stale = false;
            Canvas canvas = new Canvas(bitmap);
            float x = 0.0f;

            if (BookInfoHelper.getReaderWidget() == null) {
                return bitmap;
            }

            // 获取分页边距
            int y = LayoutMetrics.getPageMargin(page);
            // Draws onto the page bitmap in place, at x 0 and at the page margin, and returns the
            // same object.
            canvas.drawBitmap(cachedBitmap, x, y, null);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 延迟刷新
     */
    public void scheduleRefresh(int i) {
        // The delay is in milliseconds; 0 runs the redraw on a later pass of the main loop.
        MainThreadExecutor.postDelayed(new ThanksViewUpdater(this), i);
    }

    /**
     * 展示感谢语：先计算好位置，放得下则展示，否则隐藏
     */
    public void showThanks(PageItem page, boolean showWhenReady) {

        FBReader fb = BookInfoHelper.getReader();
        if (fb == null) {
            return;
        }
        int topMarign = 0;
        if (pageInfo != null) {
            // Half the text layout height, rounded up, plus the block offset. For example, height
            // 41 and offset 10 give 21 + 10 = 31.
            topMarign = (pageInfo.text.layout.getHeight() + 1) / 2 + pageInfo.offset;
        }
        int targetHeight = LayoutMetrics.getPageHeight(page);
        // All view work happens in ThanksLayoutTask on the UI thread.
        fb.runOnUiThread(new ThanksLayoutTask(this, fb, page, targetHeight, topMarign, showWhenReady));
    }
    /**
     * 感谢语白天黑夜模式对应单独色值
     * @param nightMode 夜间模式
     */
    public void applyTheme(boolean nightMode) {
        // Does nothing before the view exists or without a reader context.
        Context context = BookInfoHelper.getReaderContext();
        if (thanksView == null || context == null) {
            return ;
        }
        ImageView leftQuote = (ImageView) thanksView.findViewById(R.id.thanks_left_quote);
        if (leftQuote != null) {
            leftQuote.setImageDrawable(context.getResources().getDrawable(nightMode ? R.drawable.bdreader_book_tail_left_quote_night: R.drawable.bdreader_book_tail_left_quote_day));
        }
        ImageView rightQuote  = (ImageView) thanksView.findViewById(R.id.thanks_right_quote);
        if (rightQuote != null) {
            rightQuote.setImageDrawable(context.getResources().getDrawable(nightMode ? R.drawable.bdreader_book_tail_right_quote_night: R.drawable.bdreader_book_tail_right_quote_day));
        }
        TextView thanksText = thanksView.findViewById(R.id.thanks_text);
        BookReaderBridge bookReaderController = BookInfoHelper.getReaderController();
        if (thanksText != null){
            int color;
            // The fixed fallback colours apply only without a controller. With one, its text
            // colour is used whatever nightMode says.
            if (bookReaderController == null) {
                if (nightMode) {
                    color = new ArgbColor(214, 64, 64, 64).getArgb();
                } else {
                    color = new ArgbColor(214, 0, 0, 0).getArgb();
                }
            } else {
                color = bookReaderController.getTextColor();
            }
            thanksText.setTextColor(color);
        }
    }
    public ThanksTail withLineHeight(int lineHeight) {
        // Values of 71 or less are ignored and the previous line height is kept; returns this for
        // chaining.
        if (lineHeight > 71) {
            this.lineHeight = lineHeight;
        }
        return this;
    }
    /**
     * 隐藏感谢语
     */
    public void hideThanks() {
        FBReader fb = BookInfoHelper.getReader();
        if (fb == null) {
            return;
        }
        RelativeLayout layout = fb.getFooterLayout();
        if (layout == null){
            return;
        }
        // Posts nothing when the footer is already GONE.
        if (layout.getVisibility() != View.GONE) {
            fb.runOnUiThread(new ThanksHideTask(this, layout));
        }
    }
    public final void createView() {
        // An existing view is kept, so a new message shows only after hideThanks or a failed fit
        // has cleared it.
        if (thanksView != null) {
            return;
        }
        String thankMessage = getThankMessage();
        if (TextUtils.isEmpty(thankMessage)) {
            return ;
        }
        FBReader fBReader = BookInfoHelper.getReader();
        if (fBReader == null) {
            return;
        }
        // Inflated with the application context and no parent; ThanksLayoutTask later adds it to
        // the footer.
        thanksView = LayoutInflater.from(fBReader.getApplicationContext()).inflate(R.layout.bdreader_book_tail_thanks_layout, null, false);
        TextView textView = thanksView.findViewById(R.id.thanks_text);
        textView.setText(thankMessage);
        // 找到外层容器（用于点击事件）
        this.containerView = thanksView.findViewById(R.id.fl_thanks_view_container);
        // Without the container no listeners are attached, but thanksView stays set.
        if (containerView == null) {
            return;
        }
        // click body
        this.containerView.setOnClickListener(new ThanksClickListener(this));
        this.containerView.setOnLongClickListener(new ThanksLongClickListener(this));
    }

    /**
     * Reports only whether the footer layout is visible, whatever it holds.
     */
    public boolean isTailVisible() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) {
            return false;
        }
        RelativeLayout layout = reader.getFooterLayout();
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * The next ThanksViewUpdater run refills the cache, and stale lets TailLayoutUpdater show the
     * footer.
     */
    public void invalidateCache() {
        this.cachedBitmap = null;
        this.stale = true;
    }
}
