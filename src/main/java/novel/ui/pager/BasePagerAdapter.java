package novel.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are plain views: a page is made by createPageView, added to the pager
 * and handed to onPageViewBound; a destroyed page is taken out of the pager again.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /** The view of page i, or null when there is none. */
    public abstract View createPageView(ViewGroup container, int i);

    /** Called once the view of page i is in the pager. */
    public abstract void onPageViewBound(View view, int i);

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        View view = createPageView(container, i);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            onPageViewBound(view, i);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
