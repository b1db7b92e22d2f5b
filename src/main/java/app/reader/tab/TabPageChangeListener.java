/*
 * Gives ViewPager's page-change callbacks a reader tab listener type, adding no methods.
 */
package app.reader.tab;

import androidx.viewpager.widget.ViewPager;

public interface TabPageChangeListener extends ViewPager.OnPageChangeListener {
}
