/*
 * Refreshes a BaseTabItemView after a theme or skin callback. It clears three view fields,
 * re-applies the stored config through a static BaseTabItemView method, and then resets the
 * drawables on the views returned by the view's lazy providers. The skinOnly flag picks the
 * drawable set: true selects the night drawables and false the day ones for theme-aware configs.
 */
package app.novel.tabs;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;
import app.callback.AdViewCallback;

public class TabItemStateUpdater implements AdViewCallback {

    public final BaseTabItemView tabView;

    public TabItemStateUpdater(BaseTabItemView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onChanged(boolean skinOnly) {
        // These three fields are cleared before the config is applied again.
        this.tabView.h = null;
        this.tabView.i = null;
        this.tabView.j = null;
        TabItemConfig config = this.tabView.g;
        // With no stored config nothing else happens, so no drawable is touched.
        if (config != null) {
            BaseTabItemView.a(this.tabView, config, skinOnly);
            if (this.tabView.g.themeAware) {
                // Theme-aware path: true applies selectedDrawableNight and normalDrawableNight,
                // and each view is updated only when its provider field is not null.
                if (skinOnly) {
                    if (this.tabView.e != null) {
                        this.tabView.e.get().setImageDrawable(this.tabView.g.selectedDrawableNight);
                    }
                    // Returns early here, so the theme-aware path never reaches the loading-icon
                    // update below.
                    if (this.tabView.d == null) {
                        return;
                    }
                    this.tabView.d.get().setImageDrawable(this.tabView.g.normalDrawableNight);
                    return;
                }
                if (this.tabView.e != null) {
                    this.tabView.e.get().setImageDrawable(this.tabView.g.selectedDrawable);
                }
                if (this.tabView.d == null) {
                    return;
                }
                this.tabView.d.get().setImageDrawable(this.tabView.g.normalDrawable);
                return;
            }
            // Non-theme-aware path: both icons are reloaded from their resource ids, whatever the
            // value of skinOnly.
            if (this.tabView.e != null) {
                this.tabView.e.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.g.selectedIconRes));
            }
            if (this.tabView.d != null) {
                this.tabView.d.get().setImageDrawable(this.tabView.getResources().getDrawable(this.tabView.g.normalIconRes));
            }
            // Only this path resets the drawable from f to the loading resource.
            if (this.tabView.f != null) {
                this.tabView.f.get().setImageDrawable(this.tabView.c.getResources().getDrawable(R.drawable.novel_home_tab_loading));
            }
        }
    }
}
