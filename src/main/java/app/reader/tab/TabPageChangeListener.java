package app.reader.tab;

import androidx.novel.viewpager.widget.ViewPager;

public interface TabPageChangeListener extends ViewPager.e {
}
