/*
 * Chains two click handlers on a tab item, running the layout's extra tab listener before the
 * supplied listener.
 */
package app.novel.tabs;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;

public class TabItemClickListener implements View.OnClickListener {
    public final TabItemViewLayout layout;
    public final View.OnClickListener clickListener;

    public TabItemClickListener(TabItemViewLayout layout, View.OnClickListener clickListener) {
        this.layout = layout;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // The extra listener from the static accessor must not be null, or the supplied listener
        // never runs.
        TabItemViewLayout.getExtraTabClickListener(this.layout).onClick(view);
        this.clickListener.onClick(view);
    }
}
