/*
 * Runnable that swaps the adapter's loading layout for its error layout, but only while the
 * loading layout is visible, then styles the error icon, retry text color and retry background by
 * whether the default dark theme is on.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;


/**
 * 显示「点击刷新」错误视图 Runnable — 所属 PageListAdapter。
 *
 * <p>当加载视图可见时，隐藏加载视图，显示错误视图，
 * 根据暗色主题设置对应的错误图标、文字颜色和按钮背景。
 */
public class NoNetworkViewTask implements Runnable {

    public final PageListAdapter owner;
    public final EmptyStateViews loadingHelper;
    public final ViewGroup parent;

    public NoNetworkViewTask(PageListAdapter owner,
                               EmptyStateViews loadingHelper, ViewGroup parent) {
        this.owner = owner;
        this.loadingHelper = loadingHelper;
        this.parent = parent;
    }

    @Override
    public void run() {
        // If the loading layout is hidden or gone, nothing changes, so a second run after the swap
        // is a no-op.
        if (this.loadingHelper.loadingLayout.getVisibility() == View.VISIBLE) {
            this.owner.emptyShown = false;
            this.loadingHelper.loadingLayout.setVisibility(View.GONE);
            this.loadingHelper.errorLayout.setVisibility(View.VISIBLE);
            PageListAdapter.showLoadingLog(this.owner);
            this.owner.loading = true;
            // One theme check drives all three resource choices, so icon, text color and
            // background stay in the same theme branch.
            boolean nightMode = BookInfoHelper.isDefaultDarkTheme();
            int emptyIcon = nightMode
                    ? R.drawable.bdreader_no_wifi_night
                    : R.drawable.bdreader_no_wifi_light;
            ((ImageView) this.loadingHelper.errorLayout.findViewById(
                    R.id.empty_icon)).setImageResource(emptyIcon);
            int colorRes = nightMode
                    ? R.color.ff999999
                    : R.color.ff666666;
            // The color is resolved through the parent view's resources.
            this.loadingHelper.retryText.setTextColor(
                    this.parent.getResources().getColor(colorRes));
            int bgDrawable = nightMode
                    ? R.drawable.bdreader_retry_button_background
                    : R.drawable.bdreader_retry_button_background_night;
            this.loadingHelper.retryText.setBackgroundResource(bgDrawable);
        }
    }
}
