/*
 * Paints the top information bar of a reader page onto a PageRenderer. drawAll fills the wallpaper
 * or background colour first, then draws the page title near the top left through drawFooter, then
 * the free-document remaining text at the top right through drawHeader, so both texts land on the
 * fill. Both texts are positioned from getHeaderHeight, which adds the status-bar height in
 * portrait when the reader's pendingFlag is set. They also use pixel sizes read once in the
 * constructor. Settings and colours come from the BookReaderBridge reached through the ReaderView
 * controller.
 */
package app.reader.action;



import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.res.Resources;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.reader.config.options.ArgbColor;
import app.reader.model.ChapterTask;
import app.data.model.TaskRegistry;
import app.reader.view.PageRenderer;
import app.util.CidUtils;

public class InfoBarPainter {
   /**
    * Owning view; supplies margins, background and the reader bridge for every draw.
    */
   public final ReaderView controller;
   /**
    * Pixel sizes resolved once at construction. iconPadding is halved when computing baselines,
    * smallMargin is the size argument given to setFont for the title, and titleOffset is the size
    * argument for the remaining text.
    */
   public int iconPadding;
   public int smallMargin;
   public int titleOffset;

   public InfoBarPainter(final ReaderView controller) {
      super();
      this.controller = controller;
      // If ReaderUiHost.mInstance is null, the paddings stay zero.
      ReaderUiHost application = ReaderUiHost.mInstance;
      if (application != null) {
         this.iconPadding = application.getDimensionPixelSize(R.dimen.dimen_12dp);
         this.smallMargin = application.getDimensionPixelSize(R.dimen.dimen_10dp);
         this.titleOffset = application.getDimensionPixelSize(R.dimen.dimen_11_3dp);
      }

   }

   /**
    * Returns the header height option, adding TaskRegistry's status-bar height only outside
    * landscape and only when pendingFlag is set; without an app context or resources the raw
    * option comes back. Example: option 40 and status bar 24 give 64 in portrait with pendingFlag,
    * and 40 in landscape.
    */
   public int getHeaderHeight() {
      BookReaderBridge reader = ReaderView.getReader(this.controller);
      int result = reader.headerHeightOption.getValue();
      if (reader.appContext == null || reader.appContext.getResources() == null) {
         return result;
      }

      Resources res = reader.appContext.getResources();
      return !BookInfoHelper.isLandscape() && reader.pendingFlag ? result + TaskRegistry.getStatusBarHeight(res) : result;
   }

   /**
    * Draws the page title for the chapter at the top left when paragraphNameVisible is on, in the
    * header-title colour for both text and fill. Does nothing if the controller has no reader.
    */
   public final void drawFooter(PageRenderer d2dsurfaceAdapter, ChapterTask chapter) {
      BookReaderBridge reader = ReaderView.getReader(this.controller);
      if (reader != null) {
         Resources res = reader.appContext.getResources();
         ArgbColor colour;
         int offset = this.controller.getLeftMargin();
         // x starts one dp right of the left margin, which in landscape may already include the
         // status-bar shift from getLeftMargin.
         int x = res.getDimensionPixelOffset(R.dimen.dimen_1dp) + offset;
         offset = this.getHeaderHeight() - this.iconPadding / 2;
         int gap = res.getDimensionPixelOffset(R.dimen.dimen_7dp);
         // Baseline y = header height − iconPadding/2 − 7dp. Example at density 3: 64 − 18 − 21 =
         // 25 px.
         offset -= gap;
         d2dsurfaceAdapter.setFont(reader.imageHolder.font.getValue(), this.smallMargin, false, false, false, false);
         colour = reader.getProfileCache().headerTitleOption.getValue();
         d2dsurfaceAdapter.setTextColor(colour, colour.alpha);
         colour = reader.getProfileCache().headerTitleOption.getValue();
         d2dsurfaceAdapter.setFillColor(colour, colour.alpha);
         // Fetched before the visibility check because its emptiness picks the argument passed to
         // CidUtils.shorten.
         String progressText = BookInfoHelper.getFreeDocRemainingText();
         if (reader.keyHolder.paragraphNameVisible.getValue()) {
            // Passes 14 to CidUtils.shorten when the remaining text is empty and 10 otherwise,
            // with 32 as the third argument.
            d2dsurfaceAdapter.drawString(x, offset, CidUtils.shorten(ReaderView.formatProgress(this.controller, chapter), TextUtils.isEmpty(progressText) ? 14 : 10, 32));
         }

      }
   }

   /**
    * Draws the free-document remaining text right-aligned on the header bar, in the hyperbonus
    * colour, when bonusVisible is on and the text is non-empty. The font is set before
    * getStringWidth so the measured width matches the drawn text.
    */
   public final void drawHeader(PageRenderer d2dsurfaceAdapter) {
      BookReaderBridge reader = ReaderView.getReader(this.controller);
      if (reader != null) {
         if (reader.keyHolder.bonusVisible.getValue()) {
            d2dsurfaceAdapter.setFont(reader.imageHolder.font.getValue(), this.titleOffset, false, false, false, false);
            ArgbColor colour = reader.getProfileCache().hyperbonus.getValue();
            d2dsurfaceAdapter.setTextColor(colour, colour.alpha);
            colour = reader.getProfileCache().hyperbonus.getValue();
            d2dsurfaceAdapter.setFillColor(colour, colour.alpha);
            String rightFooterText = BookInfoHelper.getFreeDocRemainingText();
            if (!TextUtils.isEmpty(rightFooterText)) {
               Resources res = reader.appContext.getResources();
               int right = d2dsurfaceAdapter.getWidth() - this.controller.getRightMargin();
               res.getDimensionPixelOffset(R.dimen.dimen_10dp);
               res.getDimensionPixelOffset(R.dimen.dimen_20dp);
               int rightFbTextWidth = d2dsurfaceAdapter.getStringWidth(rightFooterText);
               // Right alignment: the text ends at the view width minus the right margin.
               right = right - rightFbTextWidth;
               int h = this.getHeaderHeight() - this.iconPadding / 2;
               int dimen = res.getDimensionPixelOffset(R.dimen.dimen_8dp);
               // Baseline y = header height − iconPadding/2 − 8dp − 12dp + 14.5dp.
               // getDimensionPixelOffset truncates, so at density 3 this is 64 − 18 − 24 − 36 + 43
               // = 29 px.
               h = h - dimen - res.getDimensionPixelOffset(R.dimen.dimen_12dp);
               dimen = res.getDimensionPixelOffset(R.dimen.dimen_14_5dp);
               d2dsurfaceAdapter.drawString(right, h + dimen, rightFooterText);
            }
         }

      }
   }

   /**
    * Synchronized on this painter so concurrent calls cannot interleave fill and text. An existing
    * wallpaper file wins over the background colour. Texts are drawn after the fill so they stay
    * visible.
    */
   public synchronized void drawAll(PageRenderer d2dsurfaceAdapter, ChapterTask chapter) {
      ZLFile bgFile = controller.getWallpaperFile();
      if (bgFile != null) {
         d2dsurfaceAdapter.fillWallpaper(bgFile, controller.getFillMode());
      } else {
         d2dsurfaceAdapter.fillBackground(controller.getBackgroundColor());
      }

      drawFooter(d2dsurfaceAdapter, chapter);
      drawHeader(d2dsurfaceAdapter);
   }
}
