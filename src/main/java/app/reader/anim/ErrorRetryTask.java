/*
 * Runnable posted five seconds after a reload click that turns a still-loading row into its error
 * view.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;
import android.widget.ImageView;

import com.example.novelaarmerge.R;


public class ErrorRetryTask implements Runnable {
        public final ReloadClickListener owner;
        public ErrorRetryTask(ReloadClickListener owner) { this.owner = owner; }
        @Override
        public void run() {
            // ReloadClickListener sets emptyShown to true before posting this task; if it is false
            // when the task runs, the row is left as it is. Otherwise the flags flip to emptyShown
            // false and loading true, the error layout shows, and the icon, text colour and retry
            // background follow the dark-theme flag.
            if (owner.adapter.emptyShown) {
                owner.holder.loadingLayout.setVisibility(View.GONE);
                owner.adapter.emptyShown = false;
                owner.holder.errorLayout.setVisibility(View.VISIBLE);
                PageListAdapter.showLoadingLog(owner.adapter);
                owner.adapter.loading = true;
                boolean isDarkTheme = BookInfoHelper.isDefaultDarkTheme();
                int iconRes = isDarkTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
                ((ImageView) owner.holder.errorLayout.findViewById(R.id.empty_icon)).setImageResource(iconRes);
                int textColor = isDarkTheme ? R.color.ff999999 : R.color.ff666666;
                owner.holder.retryText.setTextColor(owner.parent.getResources().getColor(textColor));
                int bgRes = isDarkTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
                owner.holder.retryText.setBackgroundResource(bgRes);
            }
        }
    }
