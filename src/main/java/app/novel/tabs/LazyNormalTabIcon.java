/*
 * Lazily inflates a tab item's unselected icon from its ViewStub and caches it. The icon comes
 * from a TabItemConfig. Theme-aware configs supply a day or night drawable chosen by the current
 * night mode. Other configs supply a resource id, which is resolved through tabView.a or the
 * resources of tabView.c.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;
import app.theme.NightMode;

public class LazyNormalTabIcon implements LazyViewProvider<ImageView> {
   public ImageView imageView;
   public final BaseTabItemView tabView;
   public final TabItemConfig config;

   public LazyNormalTabIcon(BaseTabItemView tabView, TabItemConfig config) {
      this.tabView = tabView;
      this.config = config;
   }

   @Override
   public ImageView get() {
      // Runs once; ViewStub.inflate cannot be repeated, so later calls only return the cached
      // view.
      if(this.imageView == null) {
         this.imageView = (ImageView)((ViewStub)this.tabView.findViewById(R.id.home_tab_item_imageview)).inflate();
         // Inflated icons start fully transparent.
         this.imageView.setAlpha(0.0F);
         // The day or night drawable is chosen only at inflation; later theme changes are applied
         // by TabItemStateUpdater.
         if(this.config.themeAware) {
            ImageView view;
            Drawable drawable;
            if(NightMode.isNightMode()) {
               view = this.imageView;
               drawable = this.config.normalDrawableNight;
            } else {
               view = this.imageView;
               drawable = this.config.normalDrawable;
            }

            view.setImageDrawable(drawable);
         } else {
            // A null result from tabView.a falls back to loading normalIconRes from tabView.c's
            // resources.
            Drawable drawable = this.tabView.a(this.config.normalIconRes);
            if(drawable != null) {
               this.imageView.setImageDrawable(drawable);
            } else {
               this.imageView.setImageDrawable(this.tabView.c.getResources().getDrawable(this.config.normalIconRes));
            }
         }
      }

      return this.imageView;
   }
}
