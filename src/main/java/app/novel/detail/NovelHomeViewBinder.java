/*
 * Provides a binding step for views of the novel home screen: a constructor that takes the home
 * activity and a bindView method that takes a view.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class NovelHomeViewBinder {
    public NovelHomeViewBinder(NovelHomeActivity activity) {
    }

    public void bindView(View view) {
    }
}
