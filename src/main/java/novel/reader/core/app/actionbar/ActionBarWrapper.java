package novel.reader.core.app.actionbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

/**
 * A page's title bar: the action bar (back zone on the left, title in the middle, a text button
 * on the right) over a thin divider. Pages reach the bar's parts through their view ids.
 */
public class ActionBarWrapper extends LinearLayout {
    public final BdActionBar actionBar;
    public final View divider;

    public ActionBarWrapper(Context context) {
        super(context);
        setOrientation(VERTICAL);
        actionBar = new BdActionBar(context);
        actionBar.getTitleView().setId(R.id.title_text_center);
        actionBar.getLeftZoneView().setId(R.id.left_first_view);
        actionBar.getRightTxtView().setId(R.id.titlebar_right_txtzone1_txt);
        addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        int height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /** The bar's title, left or right text view by its id, or any other view of the bar. */
    public View findView(int id) {
        if (id == R.id.title_text_center) {
            return actionBar.getTitleView();
        }
        if (id == R.id.left_first_view) {
            return actionBar.getLeftZoneView();
        }
        if (id == R.id.titlebar_right_txtzone1_txt) {
            return actionBar.getRightTxtView();
        }
        return findViewById(id);
    }

    public void setTitleVisibility(int visibility) {
        actionBar.getTitleView().setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        actionBar.setLeftZonesVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        actionBar.getRightTxtView().setVisibility(visibility);
    }

    public void setRightText(String text) {
        actionBar.getRightTxtView().setText(text);
    }

    public void setRightTextColor(int color) {
        actionBar.getRightTxtView().setTextColor(color);
    }

    public void setRightEnabled(boolean enabled) {
        TextView right = actionBar.getRightTxtView();
        right.setEnabled(enabled);
        right.setClickable(enabled);
    }

    public void setBarColor(int color) {
        actionBar.setBackgroundColor(color);
    }

    /** Style 0 is the dark-text-on-light bar, any other the light-text-on-dark one. */
    public void setActionBarStyle(int style) {
        actionBar.setTemplate(style == 0 ? BdActionBar.a.BALCK_TITLE_TEMPLATE : BdActionBar.a.WHITE_TITLE_TEMPLATE);
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }
}
