/*
 * Click listener that swaps a loading row from its loading layout to its empty layout and restyles
 * that layout's icon and reload button for the current theme.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;


public class NoWifiClickListener implements View.OnClickListener {
    public final PageListAdapter adapter;
    public final LoadingViews holder;
    public final ViewGroup parent;
    
    public NoWifiClickListener(PageListAdapter adapter, LoadingViews holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

        @Override public void onClick(View v) {
            holder.loadingLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
            // The flags become loading true and emptyShown false, the reverse of what
            // NextChapterClickListener sets when a retry starts, and the change is logged through
            // showLoadingLog.
            PageListAdapter.showLoadingLog(adapter);
            adapter.loading = true;
            adapter.emptyShown = false;
            boolean isDarkTheme = BookInfoHelper.isDefaultDarkTheme();
            int iconRes = isDarkTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            ((ImageView) holder.emptyLayout.findViewById(R.id.empty_icon)).setImageResource(iconRes);
            int textColor = isDarkTheme ? R.color.ff999999 : R.color.ff666666;
            ((TextView) holder.emptyLayout.findViewById(R.id.empty_btn_reload)).setTextColor(parent.getResources().getColor(textColor));
            int bgRes = isDarkTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
            holder.emptyLayout.findViewById(R.id.empty_btn_reload).setBackgroundResource(bgRes);
        }
    }
