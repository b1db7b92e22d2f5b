/*
 * Plain data holder for one tab: label, tag, icons, text colors, padding, click listener and
 * fragment class.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.fragment.BaseMenuFragment;

public class TabItemConfig {
   public View.OnClickListener clickListener;
   public Class<? extends BaseMenuFragment> fragmentClass;
   /**
    * When true, the icon providers use the day and night Drawable fields; when false, they use
    * normalIconRes and selectedIconRes.
    */
   public boolean themeAware = false;
   public int normalIconRes;
   public String label;
   public int normalTextColor;
   public String tag;
   public int selectedIconRes;
   public Drawable selectedDrawable;
   public int selectedTextColor;
   public Drawable selectedDrawableNight;
   public int paddingLeft;
   public int paddingTop;
   public int paddingRight;
   public int paddingBottom;
   /**
    * Defaults to false until a caller sets it.
    */
   public boolean visible = false;
   public Drawable normalDrawable;
   public Drawable normalDrawableNight;

   public TabItemConfig() {
   }
}
