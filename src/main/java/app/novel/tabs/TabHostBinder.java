/*
 * Builds a fragment tab host from a list of tab configs. It inflates the tab layout, binds the
 * host to the activity's fragment manager, and adds one indicator for each config that has a
 * fragment class or a click listener. The factory keeps a reference to the host so its click
 * handling can reach it. The starting tag is stored in currentTag, and that tab is selected only
 * after the change listener is attached.
 */
package app.novel.tabs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;
import com.example.novelaarmerge.R;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

public abstract class TabHostBinder {

    /**
     * One listener instance wrapping this binder; it is attached to the host only after every tab
     * has been added.
     */
    public final TabHost.OnTabChangeListener tabChangeListener = new TabChangeListener(this);

    /**
     * Tag chosen during setup; it stays unset when no valid item matches the default tag.
     */
    public String currentTag;
    public HomeFragmentTabHost tabHost;
    public List<TabItemConfig> tabItems;

    public HomeFragmentTabHost setupTabs(
            final FragmentActivity fragmentHost,
            final List<TabItemConfig> tabItems,
            TabHostViewFactory factory,
            final String defaultTag) {
        if (factory == null) {
            // A null factory falls back to a default one, so callers may pass null.
            factory = new TabHostViewFactory();
        }
        ViewGroup contentContainer = (ViewGroup) fragmentHost.findViewById(android.R.id.content);
        // attachToRoot is false, so the content view only supplies layout params and the caller
        // decides where to place the returned host.
        this.tabHost = (HomeFragmentTabHost) LayoutInflater.from(fragmentHost)
                .inflate(R.layout.novel_home_fragment_tabs, contentContainer, false);
        this.tabHost.setup(fragmentHost, fragmentHost.getSupportFragmentManager(), android.R.id.tabcontent);
        // Set before any indicator is created, so the factory and the click listeners it backs
        // already see the host.
        factory.tabHost = this.tabHost;
        this.tabItems = tabItems;

        // 第一个匹配的标签（未指定时取第一个有效标签）作为当前标签
        boolean is = true;
        for (TabItemConfig visibleItem : this.tabItems) {
            Class fragmentClass = visibleItem.fragmentClass;
            final View.OnClickListener clickListener = visibleItem.clickListener;
            if (fragmentClass != null || clickListener != null) {
                // && binds tighter than ||, so this reads (first && no default) || (first && tag
                // matches). With items a, b and default "b", b is chosen; with an empty default, a
                // is chosen; with default "z", nothing is chosen. Items without a fragment or
                // listener never qualify.
                if (is && TextUtils.isEmpty(defaultTag) || is
                        && TextUtils.equals(defaultTag, visibleItem.tag)) {
                    currentTag = visibleItem.tag;
                    // Only the chosen item is set visible here; the others keep their previous
                    // value.
                    visibleItem.visible = true;
                    is = false;
                }
                View tabIndicator = factory.createTabView(fragmentHost, visibleItem);
                tabIndicator.setTag(visibleItem.tag);
                if (tabIndicator instanceof TabItemViewLayout) {
                    ((TabItemViewLayout) tabIndicator).setExtraTabClickListener(new TabFactoryClickListener(factory));
                }

                // fragmentClass may be null for a tab that only has a click listener.
                tabHost.addTab(tabHost.newTabSpec(visibleItem.tag).setIndicator(tabIndicator),
                        visibleItem.fragmentClass,
                        null);
                if (clickListener != null) {
                    // setOnClickListener replaces any listener set earlier on this indicator.
                    tabIndicator.setOnClickListener(clickListener);
                }
            }
        }
        this.tabHost.setOnTabChangedListener(tabChangeListener);
        this.tabHost.setCurrentTabByTag(currentTag);
        return tabHost;
    }
}
