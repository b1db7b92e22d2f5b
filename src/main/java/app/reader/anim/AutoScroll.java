/*
 * Runs the reader's auto-scroll mode through static state that every caller shares. start reads
 * the screen size and the stored speed, then marks the mode active. In scroll-page mode it shows
 * the auto-read view; otherwise it hands off to the widget's own auto-scroll. In scroll-page mode
 * each drawFrame call advances scrollOffset by computeStep and composes the two page bitmaps
 * around that line. When the line reaches the bottom, drawFrame posts a ReaderPostRunnable and
 * wraps the offset to 0. Swipes and taps change scrollDelta or toggle the menu, and stop or
 * hideAndCleanup reset the state and hide the view. The speed is kept as a string in the private
 * "auto_scroll_menu_config" preferences.
 */
package app.reader.anim;



import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.novel.reader.ad.AdController;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.menu.ReaderMenuController;
import app.reader.page.PageItem;
import app.reader.textview.ReaderModel;
public class AutoScroll
{
  public static AutoScroll instance;

  public static PageTurnView config;

  // 上次滚动的时间
  public static long lastTickMs = -1;
  /**
   * Set by start in scroll-page mode and read once by the next drawFrame, which clears it before
   * showing the start toast, so the toast appears only on the first frame.
   */
  public static boolean showEduOnStart;
  /** 当前是否进入自动翻页 */
  public static boolean active;
  /** 当前是否暂停 */
  public static boolean paused;
  /** 是否处于翻页模式 */
  public static boolean turnMode;
  /**
   * Pixel row where the top page ends in scroll-page mode. It grows from 0 toward screenHeight,
   * and drawFrame wraps it to 0 on reaching screenHeight; reset also sets it to 0.
   */
  public static int scrollOffset;
  /** 开启翻页模式时记录的滚动位置 */
  public static int stopOffset;
  /** 界面高度 */
  public static int screenHeight;
  /** 界面宽度 */
  public static int screenWidth;
  /** 滑动增量 */
  public static int scrollDelta;
  /** 填充背景色 */
  public static int shadowColor;
  /** 翻页速度 */
  public static int speed;

  /** 上下两页的绘制区域 */
  public Rect srcTopRect = new Rect();
  public Rect dstTopRect = new Rect();
  public Rect srcBottomRect = new Rect();
  public Rect dstBottomRect = new Rect();
  /** 空白区域填充 */
  public Rect shadowRect = new Rect();
  /** 画笔  */
  public final Paint paint = new Paint();

  /**
   * Filled lazily from EventDispatcher on the first logEvent call and reused afterwards.
   */
  public static ReaderEventListener logger;

  /**
   * 根据速度大小进行不同倍数匀速滑动
   */
  public static void setSpeed(final int speed_) {
    // Only speeds 0 to 9 are accepted; any other value leaves both the stored and the in-memory
    // speed unchanged.
    if (speed_ < 0 || speed_ > 9) {
      return;
    }
    String speedStr = String.valueOf(speed_);
    // The preference is written only when the stored string differs. For example, setSpeed(4) with
    // "4" already stored just updates the field. getIntPref reads the value back as an int.
    if (BookInfoHelper.getReaderContext() != null && !TextUtils.equals(speedStr, getStringPref("auto_scroll_speed", ""))) {
      Context context = BookInfoHelper.getReaderContext();
      if (context != null) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE).edit();
        editor.putString("auto_scroll_speed", speedStr).apply();
      }
    }
    speed = speed_;
  }

  public static void showStartEdu() {
    final Context context = BookInfoHelper.getReaderContext();
    if (context == null) {
      return;
    }
    // The flag defaults to true and is cleared right after being read, so only the first call ever
    // sees true and picks the first-time message.
    final Context prefContext = BookInfoHelper.getReaderContext();
    boolean showEdu = false;
    if (prefContext != null) {
      SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(prefContext);
      showEdu = preference.getBoolean("key_auto_scroll_menu_edu", true);
      SharedPreferences.Editor editor = preference.edit();
      editor.putBoolean("key_auto_scroll_menu_edu", false);
      editor.apply();
    }
    int resId = showEdu ? R.string.bdreader_auto_scroll_start_first
        : R.string.bdreader_auto_scroll_start;
    String content = context.getResources().getString(resId);
    BookInfoHelper.showToast(content);
  }

  /**
   * 画帧, 负责合适的初始位置 绘制topPage，bottomPage， shadow
   * @param bottomPage 底部页面 bitmap
   * @param topPage 顶部页面 bitmap
   * @param canvas 绘制区域
   */
  public void drawFrame(final Bitmap bottomPage, final Bitmap topPage, final Canvas canvas) {
    if (canvas == null || srcBottomRect == null || dstBottomRect == null || srcTopRect == null || dstTopRect == null) {
      return;
    }

    if (showEduOnStart) {
      showEduOnStart = false;
      showStartEdu();
    }

    // When inactive, y is screenHeight, so the top page is drawn down to its own height and the
    // bottom page is skipped whenever its height is at most screenHeight.
    if (!active) {
      drawPage(bottomPage, topPage, canvas, screenHeight);
      return;
    }

    // 自动滚屏
    final int offset = scrollOffset;
    scrollOffset += computeStep(offset);

    // 绘制上下两个页面，并且绘制中间的阴影
    drawPage(bottomPage, topPage, canvas, scrollOffset);
    drawFooterShadow(canvas, scrollOffset);

    // At speed 4 the step is 5 px, and steps are at least 30 ms apart. On a 1920 px screen that
    // means 384 steps, so one page takes at least about 11.5 s before the page turn is posted to
    // the UI thread and the offset wraps to 0.
    if (scrollOffset >= screenHeight) {
      FBReader reader = BookInfoHelper.getReader();
      if (reader != null) {
        reader.runOnUiThread(new ReaderPostRunnable(reader));
      }
      scrollOffset = 0;
    }
  }

  /**
   * 根据当前滑动距离进行正反方向滑动
   * @param startY 初始位置坐标
   * @param endY 滑动指点坐标
   * @return 是否处理滑动行为
   */
  public static boolean applySwipeDelta(int startY, int endY) {
    // Returns true only while auto-scroll is active, which consumes the gesture; otherwise the
    // caller handles it.
    if (active) {
      // This is a vertical distance despite the name. A swipe of 15 px sets scrollDelta to 0, so
      // it is ignored.
      final int absX = Math.abs(endY - startY);
      // An upward swipe gives a negative delta. For example, startY 500 and endY 300 give -200, so
      // the next computeStep moves the boundary back 200 px, clamped at 0.
      boolean backward = endY < startY;
      if (absX < 20) {
        scrollDelta = 0;
      } else if (backward) {
        scrollDelta = -absX;
      } else {
        scrollDelta = absX;
      }
      return true;
    }
    return false;
  }

  /**
   * 处理点击行为
   * @param startX 开始点击的 x
   * @param startY 开始点击的 y
   * @param endX 结束点击的 x
   * @param endY 结束点击的 y
   * @return true 表示被处理消费
   */
  public static boolean handleTap(int startX, int startY, int endX, int endY) {
    // Any tap clears a pending swipe delta, even when auto-scroll is inactive.
    scrollDelta = 0;
    scrollDelta = 0;
    if (active) {
      int absX = Math.abs(endX - startX);
      int absY = Math.abs(endY - startY);
      // A gesture counts as a tap only if it moved less than 20 px on both axes. Larger movements
      // are still consumed while active, but do nothing.
      if (absX < 20 && absY < 20) {
        ReaderMenuController menuController = BookInfoHelper.getMenuController();
        FBReader reader = BookInfoHelper.getReader();
        if (menuController != null && reader != null) {
          // whether the menu shows (isMenuShown() answers whether it may be shown)
          if (menuController.isMenuActive()) {
            reader.hideMenu();
          } else {
            reader.showMenu();
          }
        }
      }
      return true;
    }
    return false;
  }

  /**
   * 计算本次滚动的偏移增量
   * @param offset 上一次开始的偏移量
   * @return 返回当前自动应该变化的偏移量
   */
  public static int computeStep(final int offset) {
    // A nonzero swipe delta takes priority and bypasses the 30 ms timer. scrollDelta is left as is
    // here, so the same jump repeats on later frames until applySwipeDelta or handleTap changes
    // it.
    if (scrollDelta != 0) {
      int toMove = scrollDelta;
      // The step is clamped so the offset stays within 0..screenHeight. With screenHeight 1920,
      // offset 1800 and delta 300 return 120, landing exactly on 1920. Offset 100 and delta -300
      // return -100, landing on 0.
      if (toMove + offset >= 0 && offset + toMove <= screenHeight) {
        return toMove;
      } else if (offset + scrollDelta > screenHeight) {
        return screenHeight - offset;
      } else if (offset + scrollDelta < 0) {
        return -offset;
      } else {
        return scrollDelta/5;
      }
    }
    // Frames closer than 30 ms to the last step add nothing. lastTickMs is updated even while
    // paused.
    if (System.currentTimeMillis() - lastTickMs < 30) {
      return 0;
    }
    lastTickMs = System.currentTimeMillis();
    if (paused) {
      return 0;
    }
    // An out-of-range speed is reset to 4. The step is speed + 1, so it ranges from 1 to 10 px per
    // tick.
    if (speed > 9 || speed < 0) {
      speed = 4;
    }
    return (speed + 1);
  }

  /**
   * 启动自动翻页
   */
  public static void start(final boolean showEdu) {
    // Starting on the last page of the last chapter only shows the stop message. getChapterList()
    // is dereferenced without a null check.
    final ReaderModel book = BookInfoHelper.getCurrentBookModel();
    final PageItem page = book != null ? book.getCurrentPage() : null;
    final boolean isLastPage = (page != null && page.isLastPage()
            && page.chapterIndex == BookInfoHelper.getChapterList().chapters.size() - 1);
    if (isLastPage) {
      final Context context = BookInfoHelper.getReaderContext();
      if (context == null) {
        return;
      }
      BookInfoHelper.showToast(context.getResources().getString(R.string.bdreader_auto_scroll_stop));
      return;
    }

    // Screen size is refreshed on every start; without a context the previous values are kept.
    final Context context = BookInfoHelper.getReaderContext();
    if (context != null) {
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      screenHeight = displayMetrics.heightPixels;
      screenWidth = displayMetrics.widthPixels;
    }

    /** 读取存储的翻页速度 */
    speed = getIntPref("auto_scroll_speed", 4);

    final ZLAndroidWidget widget = BookInfoHelper.getReaderWidget();
    final FBReader reader = BookInfoHelper.getReader();
    if (widget == null || reader == null) {
      return;
    }
    AdController.getInstance().requestUpdateAdShowState(3);
    ChapterTailAdHolder.getInstance().requestUpdateAdShowState(3);
    reader.keepScreenOn();
    // active is set only after the widget and reader are found, so the early return above leaves
    // the mode off.
    active = true;
    if (ShiftPageViewController.isScrollPageMode()) {
      showEduOnStart = showEdu;
      shadowColor = BookInfoHelper.getReaderController().getBackgroundColor();
      widget.setAutoReadViewVisible(View.VISIBLE);
    } else {
      widget.startAutoScroll(showEdu);
      if (showEdu) {
        // In page-turn mode with the start message, the page-turn offset begins at the footer
        // height instead of 0.
        PageTurnView.offset = getFooterHeight();
      }
    }
    BookInfoHelper.queryBridgeString("reader_on_turn_page", String.valueOf(0));
  }


  public static void stop() {
    final FBReader reader = BookInfoHelper.getReader();
    final Context context = BookInfoHelper.getReaderContext();
    if (context == null || reader == null) {
      return;
    }
    BookInfoHelper.showToast(context.getResources().getString(R.string.bdreader_auto_scroll_stop));
    // Cleanup runs after the toast (it hides the menu once auto-scroll is off, so the menu's hide doesn't resume it),
    // and the menu restoration is posted to the UI thread.
    hideAndCleanup();
    final ReaderMenuController menuController = BookInfoHelper.getMenuController();
    reader.runOnUiThread(new AutoScrollRunnable(menuController));

  }


  public static void logEvent(ReaderEvent event, String... params) {
    if (logger == null) {
      logger = EventDispatcher.sInstance.listener;
    }
    logger.logEvent(event, params);
  }

  /**
   * scrollDelta, turnMode and stopOffset are not touched here.
   */
  public static void reset() {
    active = false;
    paused = false;
    scrollOffset = 0;
  }

  public static void setTurnMode(final boolean turnMode_) {
    AutoScroll.turnMode = turnMode_;
    if (!AutoScroll.turnMode) {
      return;
    }
    // The offset is captured only when turn mode is switched on; switching it off keeps the last
    // stopOffset.
    AutoScroll.stopOffset = ShiftPageViewController.isScrollPageMode() ? scrollOffset : PageTurnView.offset;
  }

  public static void showVolumeEdu() {
    final Context context = BookInfoHelper.getReaderContext();
    if (context == null) {
      return;
    }
    final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
    // The toast appears only while the flag is still true, and every call clears it, so it is
    // shown at most once.
    boolean showVolumeEdu = preference.getBoolean("key_auto_scroll_volume_edu", true);
    if (showVolumeEdu) {
      BookInfoHelper.showToast(context.getString(R.string.bdreader_auto_scroll_volume));
    }
    final SharedPreferences.Editor editor = preference.edit();
    editor.putBoolean("key_auto_scroll_volume_edu", false);
    editor.apply();
  }

  public static int getIntPref(String settingTextAutoScrollSpeed, int defaultValue) {
    final String defaultSpeed = String.valueOf(defaultValue);
    final Context context = BookInfoHelper.getReaderContext();
    String speedStr = null;
    if (context != null) {
      // Without a context speedStr stays null. parseInt then throws, and the catch returns 4. The
      // catch also returns 4 rather than defaultValue for a stored value such as "abc".
      speedStr = context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE).getString(settingTextAutoScrollSpeed, defaultSpeed);
    }
    try {
      return Integer.parseInt(speedStr);
    } catch (Exception e) {
      e.printStackTrace();
      return 4;
    }
  }

  public static String getStringPref(String settingTextAutoScrollShowEdu, String defaultString) {
    final Context context = BookInfoHelper.getReaderContext();
    // Returns null instead of defaultString when there is no reader context.
    if (context != null) {
      SharedPreferences readerAutoScrollMenuConfig = context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE);
      return readerAutoScrollMenuConfig.getString(settingTextAutoScrollShowEdu, defaultString);
    }
    return null;
  }

  public static void drawFooterShadow(Canvas canvas, int scrollOffset) {
    // Draws the 5 px footer shadow strip just below the boundary, and only for offsets in (0,
    // screenHeight].
    if (canvas == null || scrollOffset > screenHeight || scrollOffset <= 0) {
      return;
    }
    ReaderUiHost application = ReaderUiHost.mInstance;
    if (application == null) {
      return;
    }
    Drawable reaad_menu_footer_shadow = application.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
    if (reaad_menu_footer_shadow != null) {
      reaad_menu_footer_shadow.setBounds(0, scrollOffset, screenWidth, scrollOffset + 5);
      reaad_menu_footer_shadow.draw(canvas);
    }

  }

  public static int getFooterHeight() {
    Context context = BookInfoHelper.getReaderContext();
    if (context == null) {
      return 0;
    }
    // Converts 28dp to pixels for the current density.
    return context.getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
  }

  public static void showExitMessage(){
    final Context context = BookInfoHelper.getReaderContext();
    if (context == null) {
      return;
    }
    BookInfoHelper.showToast(context.getResources().getString(R.string.bdreader_auto_scroll_exit));
  }

  public static void hideAndCleanup() {
    // reset runs first, so auto-scroll is marked inactive even when the widget or reader is
    // missing below.
    reset();
    // 重置状态并收起 AutoReadView
    final ZLAndroidWidget widget = BookInfoHelper.getReaderWidget();
    final FBReader reader = BookInfoHelper.getReader();
    if (widget == null || reader == null) {
      return;
    }
    widget.setAutoReadViewVisible(View.GONE);
    reader.Ga();
    reader.Ma();
    reader.hideMenu();
    // 请求重绘当前屏幕
    if (!ShiftPageViewController.isScrollPageMode()) {
      widget.requestRepaint();
    } else {
      final ShiftPageViewController shiftViewController = BookInfoHelper.getShiftViewController();
      if (shiftViewController == null) {
        return;
      }
      shiftViewController.redrawPages();
    }
  }

  /**
   * Composes one frame: topPage above row y, bottomPage below it, and shadowColor filling rows
   * neither bitmap covers. y is clamped to screenHeight. For example, with a 1920 px screen, a
   * 1900 px top page and y 1920, the top page fills rows 0 to 1900 and rows 1900 to 1920 are
   * filled with color.
   */
  public final void drawPage(final Bitmap bottomPage, final Bitmap topPage, final Canvas canvas, final int y) {
    if (bottomPage == null || topPage == null || canvas == null || srcBottomRect == null
            || dstBottomRect == null || srcTopRect == null || dstTopRect == null) {
      return;
    }
    final int slideOffset = y > screenHeight ? screenHeight : y;
    paint.setColor(shadowColor);
    srcTopRect.set(0, 0, screenWidth, slideOffset > topPage.getHeight() ? topPage.getHeight() : slideOffset);
    dstTopRect.set(0, 0, screenWidth, slideOffset > topPage.getHeight() ? topPage.getHeight() : slideOffset);
    canvas.drawBitmap(topPage, srcTopRect, dstTopRect, paint);
    if (slideOffset > topPage.getHeight()) {
      shadowRect.set(0, topPage.getHeight(), screenWidth, slideOffset);
      canvas.drawRect(shadowRect, paint);
    }

    if (slideOffset < bottomPage.getHeight()) {
      srcBottomRect.set(0, slideOffset, screenWidth, bottomPage.getHeight());
      dstBottomRect.set(0, slideOffset, screenWidth, bottomPage.getHeight());
      canvas.drawBitmap(bottomPage, srcBottomRect, dstBottomRect, paint);
    }

    // Fills from the lower of the boundary and the bottom page's end down to screenHeight. The
    // rect is empty when the bottom bitmap reaches screenHeight.
    int shadowY = slideOffset >= bottomPage.getHeight() ? slideOffset : bottomPage.getHeight();
    shadowRect.set(0, shadowY, screenWidth, screenHeight);
    canvas.drawRect(shadowRect, paint);
  }

}
