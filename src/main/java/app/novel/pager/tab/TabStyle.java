/*
 * Holds a tab's title, index and default style values.
 */
package app.novel.pager.tab;

import android.content.Context;

import com.example.novelaarmerge.R;

public class TabStyle {
    public CharSequence title;
    public int textColor;
    public int selectedColor;
    public int textSize;
    public int tabIndex;

    public TabStyle(int tabIndex, CharSequence title, Context context) {
        this.title = title;
        this.tabIndex = tabIndex;
        applyDefaults();
    }

    public final void applyDefaults() {
        // These fields hold resource ids, not resolved colors or pixel sizes, so any user must
        // resolve them through resources.
        this.textColor = R.color.novel_color_1f1f1f;
        this.selectedColor = R.color.novel_color_ff824a;
        int nightTitleColor = R.color.bdreader_interface_pager_title_night;
        this.textSize = R.dimen.bdreader_interface_chapter_title_text_size;
    }
}
