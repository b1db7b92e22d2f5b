/*
 * Supplies the detail panel's ViewPager with pages from the activity's pager view list, while the
 * page count comes from the panel view's tab count. Each page key is the view itself, which is why
 * isViewFromObject compares by identity. The pager view list must hold at least as many views as
 * there are tabs, because every position the pager asks for is read from that list.
 */
package app.novel.detail;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 翻页适配器
 */
public class DetailPagerAdapter extends PagerAdapter {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public DetailPagerAdapter(DiscoveryNovelDetailActivity activity) {
        super();
        this.detailActivity = activity;
    }

    @Override
    public int getCount() {
        if (DiscoveryNovelDetailActivity.DEBUG) {
            Log.d("DiscoveryNovelDetailAct", "getCount() return " + DiscoveryNovelDetailActivity.getPanelView(detailActivity).getTabCount());
        }
        return DiscoveryNovelDetailActivity.getPanelView(detailActivity).getTabCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (DiscoveryNovelDetailActivity.DEBUG) {
            Log.d("DiscoveryNovelDetailAct", "isViewFromObject() return " + (view == object));
        }
        // Identity comparison works because instantiateItem returns the added view itself as the
        // page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container == null) {
            return;
        }
        if (DiscoveryNovelDetailActivity.DEBUG) {
            Log.d("DiscoveryNovelDetailAct", "destroyItem()");
        }
        // Positions outside the list are ignored rather than raising an error.
        if (position >= 0 && position < DiscoveryNovelDetailActivity.getPagerViews(detailActivity).size()) {
            container.removeView((View) DiscoveryNovelDetailActivity.getPagerViews(detailActivity).get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An empty view list throws below, so the views must be added before the pager first
        // creates its pages.
        if (DiscoveryNovelDetailActivity.getPagerViews(detailActivity).size() > 0) {
            if (DiscoveryNovelDetailActivity.DEBUG) {
                Log.d("DiscoveryNovelDetailAct", "instantiateItem() return " + DiscoveryNovelDetailActivity.getPagerViews(detailActivity).get(position).toString());
            }
            container.addView((View) DiscoveryNovelDetailActivity.getPagerViews(detailActivity).get(position));
            return DiscoveryNovelDetailActivity.getPagerViews(detailActivity).get(position);
        }
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }
}
