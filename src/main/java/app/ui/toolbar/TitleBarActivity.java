/*
 * Builds on ToolbarActivity so that each content view set on the activity is wrapped in a vertical
 * layout with the bottom bar under it. It also sets the title position, swaps the theme manager
 * and names the light_na theme. The layout-id form of setContentView inflates and then delegates
 * to the View form, and all forms pass through wrapWithToolbar.
 */
package app.ui.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import app.zenbezo.SchemeCallback;
import app.theme.ThemeBase;
import app.title.TitleMode;
import app.ui.ThemeManager;
import app.ui.ToolbarPlacement;

public abstract class TitleBarActivity extends ToolbarActivity implements SchemeCallback {
    public void setTitleMode(ToolbarPlacement.Placement placement) {
        TitleMode mode = TitleMode.TOP;
        // Only the second placement constant maps to the hovering title
        if (placement.ordinal() == 1) {
            mode = TitleMode.HOVER;
        }
        // Any placement other than ordinal 1 gives TOP; a null placement throws on ordinal().
        titlePosition = mode;
    }

    public void setThemeManager(ThemeManager manager) {
        ThemeBase oldHelper = themeHelper;
        themeHelper = manager;
        // The old helper, when one existed, is released now that the new manager replaces it.
        if (oldHelper != null) {
            oldHelper.release();
        }
    }

    public View wrapWithToolbar(View child) {
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the child fill the height that the bar leaves, which keeps the bar visible
        // below at its wrap_content height.
        childParams.weight = 1.0f;
        wrapper.addView(child, childParams);
        // bottomBar must not already have a parent, since addView throws for a view that has one.
        if (bottomBar != null) {
            LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapper.addView(bottomBar, toolbarParams);
        }
        return wrapper;
    }

    @Override
    public String getThemeName() {
        return "light_na";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needsTitleBar()) {
            setTitleVisible(false);
        }
    }

    public View getTitleBarContainer() {
        return findViewById(R.id.title_bar_container);
    }

    public View getActionBarRootFrame() {
        return findViewById(R.id.actionbar_root_frame_layout);
    }

    @Override
    public void setContentView(int layoutResId) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null root drops the inflated root's layout_ attributes; delegating to
        // the View overload wraps the view exactly once.
        View child = inflater.inflate(layoutResId, null);
        setContentView(child);
    }

    @Override
    public void setContentView(View child) {
        super.setContentView(wrapWithToolbar(child));
    }

    @Override
    public void setContentView(View child, ViewGroup.LayoutParams params) {
        // params apply to the wrapper; the child keeps its weighted MATCH_PARENT params.
        super.setContentView(wrapWithToolbar(child), params);
    }
}
