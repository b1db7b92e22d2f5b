/*
 * Adapts the reader engine's view model to a BookReaderBridge. It answers layout and colour
 * queries (margins, columns, wallpaper, text colours) from the bridge's options. It turns finger
 * events into tap-zone actions, or into manual and animated scrolling on the page controller. Tap
 * zones come from ZoneMap schemes cached per id in a shared map. Both bar painters are created
 * lazily, and creating the page painter also registers its redraw task on the reader's timer.
 * Touch coordinates stored on press are later read by RedrawTask, and static accessors let the
 * painters reach the reader, progress and hint flag.
 */
package app.reader.action;





import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.res.Resources;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.config.options.ArgbColor;
import app.reader.link.LinkVisitTracker;
import app.reader.model.ChapterTask;
import app.reader.settings.PageTurnMode;
import app.reader.action.config.PageTurningOptions;
import static reader.settings.PageTurnMode.shift;
import app.data.model.TaskRegistry;
import app.reader.textview.ReaderModel;
import app.reader.textview.ReaderRegistry;
import app.reader.view.FillMode;
import app.reader.engine.view.page.ScrollDirection;
public final class ReaderView extends ReaderModel {
   /**
    * Volatile so the double-checked creation in getPagePainter publishes a fully built painter.
    */
   public volatile PagePainter pagePainter;
   public BookReaderBridge reader;
   public int touchX;
   public int touchY;
   /**
    * Last resolved tap-zone scheme; replaced when the configured id changes.
    */
   public ZoneMap scheme;
   public InfoBarPainter infoBarPainter;
   /**
    * Set once PagePainter has sent the barrage show statistic.
    */
   public boolean hintShown;

   /**
    * Double-checked lazy creation locked on PagePainter.class. The timer task is added inside the
    * lock, so it is registered once per view, with 7500 and 15000 passed to addTimerTask.
    */
   public PagePainter getPagePainter() {
      if (this.pagePainter == null) {
         synchronized(PagePainter.class) {
            if (this.pagePainter == null) {
               this.pagePainter = new PagePainter(this);
               this.reader.addTimerTask(this.pagePainter.redrawTask, 7500, 15000);
            }
         }
      }

      return this.pagePainter;
   }

   public final ZoneMap getScheme() {
      PageTurningOptions state = this.reader.themeHolder;
      String themeString = state.tapZoneOption.getValue();
      // An empty tap-zone option falls back to "right_to_left" when horizontal scrolling is on,
      // otherwise to "up".
      if ("".equals(themeString)) {
         themeString = state.horizontalOption.getValue() ? "right_to_left" : "up";
      }

      // Schemes are looked up in, or created and stored into, the static ZoneMap.schemes map, so
      // views asking for the same id share one instance.
      if (this.scheme == null || !themeString.equals(this.scheme.id)) {
         ZoneMap scheme = ZoneMap.schemes.get(themeString);
         if (scheme == null) {
            scheme = new ZoneMap(themeString);
            ZoneMap.schemes.put(themeString, scheme);
         }

         this.scheme = scheme;
      }

      return this.scheme;
   }

   public FillMode getFillMode() {
      return FillMode.EXTRUDE;
   }

   public boolean isShiftTouch() {
      // True only for vertical paging whose animation, read through the primary view's reader, is
      // shift.
      return !this.reader.themeHolder.horizontalOption.getValue()
              && ((ReaderView) this.reader.primaryView).reader.themeHolder.animationOption.getValue() == shift;
   }

   public final boolean isFlickEnabled() {
      PageTurnMode curMode = this.reader.themeHolder.pageTurnModeOption.getValue();
      return curMode == PageTurnMode.byFlick || curMode == PageTurnMode.byTapAndFlick;
   }

   @Override
   public boolean onFingerLongPress(int x, int y) {
      return false;
   }

   @Override
   public boolean onFingerDoubleTap(int x, int y) {
      // The scheme maps the point and view size to an action, which runs with the tap coordinates
      // as arguments.
      this.reader.runAction(this.getScheme().getAction(x, y, this.getContextWidth(), this.getContextHeight(), ZoneMap.Tap.doubleTap), new Object[]{x, y});
      return true;
   }

   @Override
   public boolean onFingerSingleTap(int x, int y) {
      // With double tap enabled the lookup uses singleNotDoubleTap instead of singleTap.
      this.reader.runAction(this.getScheme().getAction(x, y, this.getContextWidth(), this.getContextHeight(),
              this.reader.enableDoubleTapOption.getValue() ? ZoneMap.Tap.singleNotDoubleTap : ZoneMap.Tap.singleTap), new Object[]{x, y});
      return true;
   }

   @Override
   public boolean onFingerRelease(int x, int y) {
      // With flick paging off nothing happens and the event still counts as handled.
      if (this.isFlickEnabled()) {
         if (this.isShiftTouch()) {
            ReaderUiHost application = ReaderUiHost.mInstance;
            // Returns false when there is no host, activity or widget to finish the shift gesture
            // on.
            if (application == null || application.getActivity() == null) {
               return false;
            }

            ZLAndroidWidget mWidget = application.getWidget();
            if (mWidget == null) {
               return false;
            }

            mWidget.finishShiftGesture();
         } else {
            // A non-shift release hands off to animated scrolling at the configured scroll speed.
            int speed = this.reader.themeHolder.scrollSpeedOption.getValue();
            ZLAndroidWidget controller = this.reader.getPageController();
            if (controller != null) {
               controller.startAnimatedScrolling(x, y, speed);
            }
         }
      }

      return true;
   }

   @Override
   public boolean onFingerPress(int x, int y) {
      // Coordinates are stored under the view lock; RedrawTask reads them to decide whether to
      // continue a shift gesture.
      synchronized(this) {
         if (this.isFlickEnabled()) {
            this.touchX = x;
            this.touchY = y;
            ZLAndroidWidget pageController = this.reader.getPageController();
            if (pageController != null) {
               pageController.startManualScrolling(x, y);
            }
         }

         return true;
      }
   }

   @Override
   public ZLFile getWallpaperFile() {
      String idOfBackGround = this.reader.getProfileCache().wallpaper.getValue();
      // Returns null for an empty path or a missing file, which makes the painters fill the
      // background colour instead.
      if ("".equals(idOfBackGround)) {
         return null;
      } else {
         ZLFile wallpaperFile = ZLFile.createFileByPath(idOfBackGround);
         return wallpaperFile != null && wallpaperFile.exists() ? wallpaperFile : null;
      }
   }

   @Override
   public ArgbColor getBackgroundColor() {
      return this.reader.getProfileCache().background.getValue();
   }

   @Override
   public ArgbColor getTextColor(ReaderRegistry textElement) {
      ColorScheme colorProfile = this.reader.getProfileCache();
      if (colorProfile == null) {
         // Without a colour profile, a colour built from 0 is returned.
         return new ArgbColor(0);
      } else {
         switch (textElement.type) {
            // Type 1 uses the visited colour when the link tracker reports this element id visited
            // for the book. Type 2, and type 1 without a tracker, use the hyperlink colour; other
            // types use the text colour.
            case 1:
               LinkVisitTracker fontReader = this.reader.pageLoader;
               if (fontReader != null) {
                  return (fontReader.isVisited(this.reader.book, textElement.id) ? colorProfile.visitedHyperlink : colorProfile.hyperlink).getValue();
               }

               return colorProfile.hyperlink.getValue();
            case 2:
               return colorProfile.hyperlink.getValue();
            default:
               return colorProfile.text.getValue();
         }
      }
   }

   @Override
   public boolean isTwoColumnView() {
      // Two columns only when the view is at least as wide as tall and the option is on.
      return this.getContextHeight() <= this.getContextWidth() && this.reader.twoColumnViewOption.getValue();
   }

   @Override
   public int getTopMargin() {
      return this.reader.topMarginOption.getValue();
   }

   @Override
   public int getBottomMargin() {
      return this.reader.bottomMarginOption.getValue();
   }

   @Override
   public int getLeftMargin() {
      int margin = this.reader.leftMarginOption.getValue();
      if (this.reader.appContext != null && this.reader.appContext.getResources() != null) {
         Resources res = this.reader.appContext.getResources();
         // In landscape with pendingFlag the margin becomes a third of the option plus the
         // status-bar height, using integer division, e.g. 60 → 20 + 24 = 44.
         if (BookInfoHelper.isLandscape() && this.reader.pendingFlag) {
            int systemStatuBarHeight = TaskRegistry.getStatusBarHeight(res);
            margin = margin / 3 + systemStatuBarHeight;
         }
      }

      return margin;
   }

   @Override
   public int getRightMargin() {
      return this.reader.rightMarginOption.getValue();
   }

   @Override
   public int getSpaceBetweenColumns() {
      return this.reader.spaceBetweenColumnsOption.getValue();
   }

   @Override
   public InfoBarPainter getInfoBarPainter() {
      // Created lazily on first call, without locking.
      if (this.infoBarPainter == null) {
         this.infoBarPainter = new InfoBarPainter(this);
      }

      return this.infoBarPainter;
   }

   public ReaderView(BookReaderBridge bookReader) {
      super(bookReader);
      this.reader = bookReader;
   }

   @Override
   public boolean onFingerMove(int x, int y, boolean flag) {
      if (this.isFlickEnabled()) {
         // Manual scroll direction follows the horizontal option: rightToLeft or up.
         ScrollDirection pageDirection = this.reader.themeHolder.horizontalOption.getValue()
                 ? ScrollDirection.rightToLeft
                 : ScrollDirection.up;
         ZLAndroidWidget controller = this.reader.getPageController();
         if (controller != null) {
            controller.scrollManuallyTo(x, y, pageDirection, flag);
         }
      }

      return true;
   }

   public static String formatProgress(ReaderView controller, ChapterTask chapterTask) {
      return controller.getPageTitle(chapterTask);
   }

   public final float getProgress(ChapterTask chapter) {
      int progresPos = chapter.index;
      String progressStr = chapter.title;
      ChapterCache pageModel = this.pageModel;
      // Progress comes from the page model by chapter index and title, or 0 when there is no page
      // model.
      return pageModel != null ? pageModel.getProgress(progresPos, progressStr) : 0.0F;
   }

   /**
    * Static accessors used by PagePainter, InfoBarPainter and RedrawTask to reach this view's
    * state.
    */
   public static BookReaderBridge getReader(ReaderView controller) {
      return controller.reader;
   }

   public static float getProgressOf(ReaderView controller, ChapterTask chapterTask) {
      return controller.getProgress(chapterTask);
   }

   public static int getTouchX(ReaderView controller) {
      return controller.touchX;
   }

   public static int getTouchY(ReaderView controller) {
      return controller.touchY;
   }

   /**
    * Stores the flag and returns the same value.
    */
   public static boolean setHintShown(ReaderView controller, boolean newFlag) {
      controller.hintShown = newFlag;
      return newFlag;
   }

   public static boolean isHintShown(ReaderView controller) {
      return controller.hintShown;
   }
}
