/*
 * Holds one tab's title, index and text view. applyStyle, run by the constructor, fills the color
 * and padding fields with R.color and R.dimen ids, not resolved color values or pixel sizes.
 */
package app.reader.tab;

import android.content.Context;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class TabItem {
    public CharSequence title;
    public TextView textView;
    public int index;

    public int selectedColor;
    public int normalColor;
    public int darkColor;
    public int padding;

    public TabItem(int index, CharSequence title, Context context) {
        this.title = title;
        this.index = index;
        applyStyle();
    }

    public final void applyStyle() {
        normalColor = R.color.ff999999;
        selectedColor = R.color.ee6420;
        darkColor = R.color.ff666666;
        padding = R.dimen.dimen_20dp;
    }
}
