/*
 * Lazily inflates a tab item's loading ImageView from its ViewStub on the first get and caches it,
 * so every later call returns the same view.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;

public class LazyLoadingTabIcon implements LazyViewProvider<ImageView> {
   public ImageView imageView;
   public final BaseTabItemView tabView;

   public LazyLoadingTabIcon(BaseTabItemView tabView) {
      this.tabView = tabView;
   }

   @Override
   public ImageView get() {
      // A ViewStub can be inflated only once, so the cached view is what makes repeated get calls
      // work.
      if(this.imageView == null) {
         this.imageView = (ImageView)((ViewStub)this.tabView.findViewById(R.id.home_tab_item_loading_view)).inflate();
         // The new view starts fully transparent.
         this.imageView.setAlpha(0.0F);
         // Uses the drawable from tabView.a when it is not null; otherwise it loads the same
         // resource through tabView.c's resources.
         Drawable drawable = this.tabView.a(R.drawable.novel_home_tab_loading);
         if(drawable != null) {
            this.imageView.setImageDrawable(drawable);
         } else {
            this.imageView.setImageDrawable(this.tabView.c.getResources().getDrawable(R.drawable.novel_home_tab_loading));
         }
      }

      return this.imageView;
   }
}
