/*
 * Paints the bottom status bar of a reader page: background, battery icon, clock, reading
 * percentage and a centred text from the menu footer holder. It also refreshes the danmu guides
 * and sends a one-time show statistic. Every text baseline is derived the same way from
 * getViewHeight, the scroll-page mode and barsHidden, so changing one position formula usually
 * means changing all of them. Pixel sizes are read once in the constructor. ReaderView creates a
 * single instance lazily and schedules its RedrawTask on the reader's timer. drawPage is
 * synchronized, and setBarsHidden changes the layout for the next draw.
 */
package app.reader.action;



import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.novel.reader.ad.BannerAdManager;
import app.reader.config.options.ArgbColor;
import app.reader.stats.DanmuGuide;
import app.reader.menu.FooterLayoutUpdater;
import app.reader.menu.MenuFooterHolder;
import app.reader.model.ChapterTask;
import app.data.model.TaskRegistry;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.view.PageFooter;
import app.reader.view.PageRenderer;
import app.reader.widget.BatteryPainter;
import app.reader.anim.ShiftPageViewController;

public class PagePainter implements PageFooter {
   public final ReaderView controller;
   /**
    * Created here and scheduled by ReaderView.getPagePainter; it refreshes or restarts the page
    * controller.
    */
   public Runnable redrawTask;
   public int smallPadding;
   public int largePadding;
   public int hairlineWidth;
   public int strokeWidth;
   public int topMargin;
   public int leftMargin;
   public int textOffsetX;
   public int bottomMargin;
   public int lineGap;
   public int indent;
   public int spacing;
   /**
    * When true, baselines skip subtracting getFooterHeight; changed only through setBarsHidden.
    */
   public boolean barsHidden;

   /**
    * If ReaderUiHost.mInstance is null, every dimension stays zero and the footer collapses onto the
    * margins.
    */
   public PagePainter(ReaderView controller) {
      super();
      this.controller = controller;
      this.barsHidden = false;
      this.redrawTask = new RedrawTask(this);
      ReaderUiHost application = ReaderUiHost.mInstance;
      if (application != null) {
         this.smallPadding = application.getDimensionPixelSize(R.dimen.dimen_8dp);
         this.largePadding = application.getDimensionPixelSize(R.dimen.dimen_17dp);
         this.hairlineWidth = application.getDimensionPixelSize(R.dimen.dimen_0_5_8dp);
         this.strokeWidth = application.getDimensionPixelSize(R.dimen.dimen_0_6dp);
         this.topMargin = application.getDimensionPixelSize(R.dimen.dimen_12dp);
         this.leftMargin = application.getDimensionPixelSize(R.dimen.dimen_10dp);
         this.textOffsetX = application.getDimensionPixelSize(R.dimen.dimen_10dp);
         this.bottomMargin = application.getDimensionPixelSize(R.dimen.dimen_5dp);
         this.lineGap = application.getDimensionPixelSize(R.dimen.dimen_1dp);
         this.indent = application.getDimensionPixelSize(R.dimen.dimen_2dp);
         this.spacing = application.getDimensionPixelSize(R.dimen.dimen_3dp);
      }
   }

   /**
    * Amount subtracted from each baseline while bars are shown: spacing + 2 × lineGap. Example at
    * density 3: 9 + 3 + 3 = 15 px; it is zero if the constructor found no host.
    */
   public final int getFooterHeight() {
      return this.spacing + this.lineGap + this.lineGap;
   }

   public synchronized void drawPage(PageRenderer paint, ChapterTask chapterTask, boolean todo) {
      ZLFile file = controller.getWallpaperFile();
      if (file != null) {
         paint.fillWallpaper(file, controller.getFillMode());
      } else {
         paint.fillBackground(controller.getBackgroundColor());
      }

      BookReaderBridge reader = ReaderView.getReader(this.controller);
      if (reader != null) {
         boolean isLocalText = reader.isLocalText();
         boolean showReader = BookInfoHelper.isReaderActive();
         // left is where the battery, clock and centred text start; right is where the
         // right-aligned percentage ends.
         int left = this.controller.getLeftMargin() + this.indent;
         int right = paint.getWidth() - this.controller.getRightMargin();
         int vHeight = this.getViewHeight();
         // One font serves all bar texts; setting it before any getStringWidth call keeps measured
         // widths consistent with drawing.
         paint.setFont(reader.imageHolder.font.getValue(), this.leftMargin, false, false, false, false);
         ArgbColor colour = reader.getProfileCache().footerBatteryOption.getValue();
         paint.setTextColor(colour, colour.alpha);
         colour = reader.getProfileCache().footerBatteryOption.getValue();
         paint.setFillColor(colour, colour.alpha);
         if (reader.imageHolder.batteryVisible.getValue()) {
            int size;
            // Battery y = topMargin + bottomMargin − 11, minus spacing in scroll mode, minus
            // getFooterHeight unless bars are hidden; lineGap is added when drawn. Example at
            // density 3, page mode, bars shown: 36 + 15 − 11 − 15 = 25, drawn at 28.
            if (ShiftPageViewController.isScrollPageMode()) {
               size = this.topMargin + this.bottomMargin - this.spacing - 11;
               if (!this.barsHidden) {
                  size -= this.getFooterHeight();
               }
            } else {
               size = this.topMargin + this.bottomMargin - 11;
               if (!this.barsHidden) {
                  size -= this.getFooterHeight();
               }
            }

            // Battery and clock appear only for local text or when BookInfoHelper reports the
            // reader inactive.
            if (isLocalText || !showReader) {
               int level = reader.batteryLevel;
               try {
                  // Only renderers implementing BatteryPainter draw the icon. Exceptions are
                  // printed and the rest of the bar is still drawn.
                  if (paint instanceof BatteryPainter) {
                     ((BatteryPainter)paint).drawBattery(left, size + this.lineGap, this.largePadding, this.smallPadding, this.hairlineWidth, this.strokeWidth, this.lineGap, this.spacing, level);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         if (BookInfoHelper.isDanmuAllowed()) {
            this.controller.getLeftMargin();
            if (ShiftPageViewController.isScrollPageMode()) {
               if (!this.barsHidden) {
                  this.getFooterHeight();
               }
            } else if (!this.barsHidden) {
               this.getFooterHeight();
            }

            // The open guide is refreshed with whether chapter progress is non-negative, and the
            // close guide with whether banners are enabled.
            boolean visible = ReaderView.getProgressOf(this.controller, chapterTask) >= 0.0F;
            DanmuGuide.getInstance().refreshOpenGuide(visible);
            boolean isBannerVisible = BannerAdManager.getInstance().isBannerEnabled() || ShiftPageViewController.isScrollPageMode() && BookInfoHelper.canShowLegalBannerAd() && BannerAdManager.getInstance().isBannerEnabled();
            DanmuGuide.getInstance().refreshCloseGuide(isBannerVisible);
            // The controller's hintShown flag makes the barrage show statistic fire once per
            // ReaderView.
            if (!ReaderView.isHintShown(this.controller)) {
               ReaderView.setHintShown(this.controller, true);
               TaskRegistry.statBookChapter("novel", "show", "readpage", "barrage", "fsbarrage");
            }
         }

         // Clock, percentage and centred text switch to the footer-title colour from the battery
         // colour set above.
         colour = reader.getProfileCache().footerTitleOption.getValue();
         paint.setTextColor(colour, colour.alpha);
         colour = reader.getProfileCache().footerTitleOption.getValue();
         paint.setFillColor(colour, colour.alpha);
         if (reader.imageHolder.clockVisible.getValue()) {
            ReaderUiHost library = ReaderUiHost.mInstance;
            if (library != null) {
               // Shared baseline rule for the clock, percentage and centred text: view height −
               // 12, plus spacing in page mode, minus getFooterHeight unless bars are hidden.
               // Example with a footer height option of 60 at density 3, page mode, bars shown: 60
               // − 12 + 9 − 15 = 42.
               int clockY = vHeight - 12;
               if (ShiftPageViewController.isScrollPageMode()) {
                  if (!this.barsHidden) {
                     clockY = clockY - this.getFooterHeight();
                  }
               } else {
                  clockY += this.spacing;
                  if (!this.barsHidden) {
                     clockY -= this.getFooterHeight();
                  }
               }

               if (isLocalText || !showReader) {
                  // The clock sits right of the battery icon: left + largePadding + textOffsetX.
                  paint.drawString(left + this.largePadding + this.textOffsetX, clockY, library.getCurrentTimeString());
               }
            }
         }

         if (reader.imageHolder.progressVisible.getValue()) {
            String progress = "";
            if (chapterTask != null) {
               if (!todo) {
                  progress = "100.0%";
               } else {
                  progress = String.format("%.1f", ReaderView.getProgressOf(this.controller, chapterTask) * 100.0F) + "%";
               }
            }

            int size = paint.getStringWidth(progress);
            int y;
            // A negative progress suppresses the percentage; otherwise its right edge is placed at
            // right.
            if (ReaderView.getProgressOf(this.controller, chapterTask) >= 0.0F) {
               y = vHeight - 12;
               if (ShiftPageViewController.isScrollPageMode()) {
                  if (!this.barsHidden) {
                     y -= this.getFooterHeight();
                  }
               } else {
                  y += this.spacing;
                  if (!this.barsHidden) {
                     y -= this.getFooterHeight();
                  }
               }

               paint.drawString(right - size, y, progress);
            }

            MenuFooterHolder footerHolder;
            FBReader footReader = BookInfoHelper.getReader();
            if (footReader == null) {
               footerHolder = null;
            } else {
               footerHolder = footReader.getFooterHolder();
            }

            if (footerHolder != null) {
               boolean progressFlag = ReaderView.getProgressOf(this.controller, chapterTask) >= 0.0F;
               // On every draw a FooterLayoutUpdater is posted to the main thread 100 ms later
               // with the same non-negative-progress flag.
               MainThreadExecutor.postDelayed(new FooterLayoutUpdater(footerHolder, progressFlag), 100L);
               String freeText = footerHolder.getText();
               if (!TextUtils.isEmpty(freeText)) {
                  y = vHeight - 12;
                  if (ShiftPageViewController.isScrollPageMode()) {
                     if (!this.barsHidden) {
                        y -= this.getFooterHeight();
                     }
                  } else {
                     y += this.spacing;
                     if (!this.barsHidden) {
                        y -= this.getFooterHeight();
                     }
                  }

                  // Centred between left and right: x = (right + left − width) / 2, e.g. (1050 +
                  // 36 − 200) / 2 = 443.
                  paint.drawString((right + left - paint.getStringWidth(freeText)) / 2, y, freeText);
               }
            }
         }

      }
   }

   /**
    * Reads footerHeightOption, the base height for the bar baselines; requires the controller to
    * have a reader.
    */
   public int getViewHeight() {
      return ReaderView.getReader(this.controller).footerHeightOption.getValue();
   }

   public void setBarsHidden(boolean hidden) {
      // Hiding takes effect only when BookInfoHelper allows a legal banner ad; otherwise bars stay
      // shown whatever is passed.
      this.barsHidden = hidden && BookInfoHelper.canShowLegalBannerAd();
   }
}
