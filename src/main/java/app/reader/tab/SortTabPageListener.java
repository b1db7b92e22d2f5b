/*
 * Keeps the two-title chapter-menu header in step with the ViewPager. Each page selection selects
 * the tab and forwards the event to the host's page listener. It then makes the selected title
 * bold in NC1 and the other normal in GC1, and puts a sort icon matching the page and the host's
 * ascending flag on the first title. Scroll-state changes are only forwarded, and scroll offsets
 * are ignored.
 */
package app.reader.tab;


import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;
import com.example.novelaarmerge.R;

import java.util.List;

import novel.ad.util.NovelUiUtils;

public class SortTabPageListener implements ViewPager.OnPageChangeListener {
    public final ReaderPagerTabHost tabHost;

    public SortTabPageListener(ReaderPagerTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
    }

    @Override
    public void onPageSelected(int position) {
        tabHost.selectTab(position);
        if (ReaderPagerTabHost.getPageListener(tabHost) != null) {
            ReaderPagerTabHost.getPageListener(tabHost).onPageSelected(position);
        }
        List<TextView> textViews = ReaderPagerTabHost.getTabBar(tabHost).getTextViews();
        // With fewer than two title views there is nothing to restyle, so the method stops after
        // selecting the tab and notifying the listener.
        if (textViews == null || textViews.size() < 2) {
            return;
        }
        TextView sortTextView = textViews.get(0);
        TextView menuTextView = textViews.get(1);
        Drawable drawable;
        if (position == 0) {
            sortTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            menuTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabHost.getContext();
            sortTextView.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            tabHost.getContext();
            menuTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            // Page 0 uses the "_icon" drawables, taking the inverse one when the host is not
            // ascending.
            drawable = BookInfoHelper.getNovelResDrawable(ReaderPagerTabHost.isAscending(tabHost) ? "novel_chapter_sort_icon" : "novel_chapter_sort_inverse_icon");
        } else if (position != 1) {
            return;
        } else {
            sortTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            menuTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabHost.getContext();
            sortTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
            tabHost.getContext();
            menuTextView.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
            // Page 1 uses the other pair of sort drawables, again picked by the ascending flag.
            drawable = BookInfoHelper.getNovelResDrawable(ReaderPagerTabHost.isAscending(tabHost) ? "novel_chapter_sort_n" : "novel_chapter_sort_inverse");
        }
        // The icon goes in the right-hand slot of the first title; the left, top and bottom slots
        // are cleared.
        sortTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (ReaderPagerTabHost.getPageListener(tabHost) != null) {
            ReaderPagerTabHost.getPageListener(tabHost).onPageScrollStateChanged(state);
        }
    }
}
