/*
 * Lazily inflates a tab item's selected-state icon from a separate ViewStub and caches it. Its
 * drawable comes from the selected fields of the TabItemConfig. Theme-aware configs use the night
 * or day drawable according to the current night mode. Otherwise selectedIconRes is resolved
 * through tabView.a, with a resource fallback.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;
import app.theme.NightMode;

public class LazySelectedTabIcon implements LazyViewProvider<ImageView> {
   public ImageView imageView;
   public final BaseTabItemView tabView;
   public final TabItemConfig config;

   public LazySelectedTabIcon(BaseTabItemView tabView, TabItemConfig config) {
      this.tabView = tabView;
      this.config = config;
   }

   @Override
   public ImageView get() {
      // Inflation happens at most once, because a ViewStub cannot be inflated twice; every later
      // call returns the same view.
      if(this.imageView == null) {
         this.imageView = (ImageView)((ViewStub)this.tabView.findViewById(R.id.home_tab_item_imageview_select)).inflate();
         this.imageView.setAlpha(0.0F);
         // The night-mode check runs only here, so an already inflated icon is not updated by this
         // provider.
         if(this.config.themeAware) {
            ImageView view;
            Drawable drawable;
            if(NightMode.isNightMode()) {
               view = this.imageView;
               drawable = this.config.selectedDrawableNight;
            } else {
               view = this.imageView;
               drawable = this.config.selectedDrawable;
            }

            view.setImageDrawable(drawable);
         } else {
            // When tabView.a returns null, selectedIconRes is loaded from tabView.c's resources
            // instead.
            Drawable drawable = this.tabView.a(this.config.selectedIconRes);
            if(drawable != null) {
               this.imageView.setImageDrawable(drawable);
            } else {
               this.imageView.setImageDrawable(this.tabView.c.getResources().getDrawable(this.config.selectedIconRes));
            }
         }
      }

      return this.imageView;
   }
}
