/*
 * Holds one process-wide record of a ListView's touch and scroll state and the last keyword seen.
 * Listeners installed by setListView write isScrolling and read isAtTop.
 */
package app.novel.pay.preview;

import android.text.TextUtils;
import android.widget.ListView;

public class ListViewHolder {
    public static volatile ListViewHolder instance;
    public ListView listView;
    public boolean isScrolling;
    public boolean isAtTop;
    public String lastKeyword;

    /**
     * Double-checked locking over the volatile field ensures only one instance is created, even
     * when threads race.
     */
    public static ListViewHolder getInstance() {
        if (instance == null) {
            synchronized (ListViewHolder.class) {
                if (instance == null) {
                    instance = new ListViewHolder();
                }
            }
        }
        return instance;
    }

    public void setListView(ListView listView) {
        if (listView == null) {
            return;
        }
        // Passing the same list again returns early, so its listeners are not installed twice.
        if (this.listView == listView) {
            return;
        }
        this.listView = listView;
        listView.setOnTouchListener(new TouchFlagListener(this));
        listView.setOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * Returns true when the keyword is empty or differs from the last one. For example, "a" then
     * "a" returns false the second time. An empty keyword leaves lastKeyword unchanged.
     */
    public boolean updateKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }
        boolean keywordChanged = !keyword.equals(this.lastKeyword);
        this.lastKeyword = keyword;
        return keywordChanged;
    }
}
