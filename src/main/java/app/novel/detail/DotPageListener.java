/*
 * Keeps a row of page indicator dots in step with a ViewPager by restyling every dot whenever a
 * page is selected.
 */
package app.novel.detail;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

public class DotPageListener implements ViewPager.OnPageChangeListener {
    public final ImageView[] dotViews;

    public DotPageListener(NovelHomeActivity activity, ImageView[] views) {
        dotViews = views;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The dot at the selected index gets novel_dot_current and every other dot gets novel_dot.
     */
    @Override
    public void onPageSelected(int select) {
        // For 3 dots and select 1, dots 0 and 2 get novel_dot and dot 1 gets novel_dot_current. A
        // select value outside 0 to 2 leaves all three plain.
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setBackgroundResource((i == select) ? R.drawable.novel_dot_current : R.drawable.novel_dot);
        }
    }
}
