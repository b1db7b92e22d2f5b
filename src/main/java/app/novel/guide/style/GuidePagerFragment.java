/*
 * Base title-bar activity for guide screens whose title bar is transparent and sits below the
 * status bar. setupBarConfig installs a theme manager whose translucent and normal configs share
 * one transparent, shadowless, borderless look. addStatusBarSpacer pushes the title bar down by
 * the status-bar height and inserts a spacer view of that height just before it. applyToolbarTheme
 * recolors that spacer on each theme change, so the recolor only takes effect after
 * addStatusBarSpacer has created the spacer.
 */
package app.novel.guide.style;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import app.ui.theme.ThemeConfigBuilder;
import app.ui.ThemeManager;
import app.ui.toolbar.TitleBarActivity;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;

public abstract class GuidePagerFragment extends TitleBarActivity {

    public View headerView;

    public void setupBarConfig() {
        ThemeManager manager = new ThemeManager(this);
        ThemeConfigBuilder builder = new ThemeConfigBuilder();
        builder.backgroundColor = NovelUiUtils.getColorById(android.R.color.transparent);
        builder.showShadow = false;
        builder.showBorder = false;
        builder.translucent = true;
        manager.setTransparentConfig(builder.build());
        // One builder is built twice with only translucent flipped, so the two configs differ in
        // that flag alone.
        builder.translucent = false;
        manager.setNormalConfig(builder.build());
        setThemeManager(manager);
    }

    @Override
    public void applyToolbarTheme(boolean dark) {
        super.applyToolbarTheme(dark);
        View guide = this.headerView;
        // headerView stays null until addStatusBarSpacer finds a ViewGroup parent, so earlier
        // theme changes skip the recolor.
        if (guide != null) {
            guide.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC9));
        }
    }

    public void addStatusBarSpacer() {
        View titleBarContainer = getTitleBarContainer();
        if (titleBarContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = titleBarContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else if (layoutParams == null) {
            // No existing params: MATCH_PARENT width and WRAP_CONTENT height.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Other params types are copied into margin params, which keeps their width and height
            // while allowing a top margin.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        titleBarContainer.setLayoutParams(marginLayoutParams);
        ViewParent parent = titleBarContainer.getParent();
        if (parent instanceof ViewGroup) {
            // Status-bar-high spacer placed just before the title bar
            this.headerView = new View(this);
            ViewPager.LayoutParams guideParams = new ViewPager.LayoutParams();
            // -1 is MATCH_PARENT, so the spacer spans the parent's width.
            guideParams.width = -1;
            guideParams.height = ScreenUtils.getStatusBarHeight();
            ViewGroup vg = (ViewGroup) parent;
            int index = vg.indexOfChild(titleBarContainer);
            // Inserting at the title bar's own index places the spacer right before it and moves
            // the title bar one slot later.
            vg.addView(this.headerView, index, guideParams);
        }
    }
}
