/*
 * Builds a shelf tab item view bound to a TabItemConfig.
 */
package app.novel.tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

public class TabHostViewFactory {
   public TabHost tabHost;

   public View createTabView(Context context, TabItemConfig config) {
      NovelShelfTabItemView view = new NovelShelfTabItemView(context);
      view.bind(config);
      // Zero width with weight 1 and a height of MATCH_PARENT, so the tabs share a horizontal
      // LinearLayout row equally.
      view.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
      return view;
   }
}
