/*
 * Click listener that switches an empty-state row from its loading layout to its error layout and
 * restyles the error view for the current theme. It clears emptyShown and sets loading, the same
 * flag pair ErrorRetryTask sets when a reload times out, and logs through showLoadingLog.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.novelaarmerge.R;


public class EmptyStateClickListener implements View.OnClickListener {
    public final PageListAdapter adapter;
    public final EmptyStateViews holder;
    public final ViewGroup parent;

    public EmptyStateClickListener(PageListAdapter adapter, EmptyStateViews holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        adapter.emptyShown = false;
        holder.loadingLayout.setVisibility(View.GONE);
        holder.errorLayout.setVisibility(View.VISIBLE);
        PageListAdapter.showLoadingLog(adapter);
        adapter.loading = true;
        boolean isDarkTheme = BookInfoHelper.isDefaultDarkTheme();
        // Icon, retry text colour and retry background all follow the one dark-theme flag read
        // above.
        int iconRes = isDarkTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) holder.errorLayout.findViewById(R.id.empty_icon)).setImageResource(iconRes);
        int textColor = isDarkTheme ? R.color.ff999999 : R.color.ff666666;
        holder.retryText.setTextColor(parent.getResources().getColor(textColor));
        int bgRes = isDarkTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        holder.retryText.setBackgroundResource(bgRes);
    }
}
