/*
 * Click listener on a loading row that either moves the reader on to the next chapter or retries
 * loading the page's chapter. Which branch runs depends only on the label's text at click time.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.action.Action;
import app.reader.action.BookReaderBridge;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.data.model.TaskRegistry;
import app.reader.page.PageItem;

public class NextChapterClickListener implements View.OnClickListener {
    public final PageListAdapter adapter;
    public final LoadingViews holder;
    public final ViewGroup parent;
    public final BookReaderBridge reader;
    public final PageItem page;

    public NextChapterClickListener(PageListAdapter adapter, LoadingViews holder, ViewGroup parent, BookReaderBridge reader, PageItem page) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
        this.reader = reader;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // When the label holds the literal text compared here, the click runs the controller's
        // next_paragraph action if it is registered, puts a null value under the click key in the
        // launcher bridge, and returns before the retry path.
        if ("前往下章".equals(holder.label.getText().toString())) {
            BookReaderBridge controller = BookInfoHelper.getReaderController();
            if (controller != null) {
                Object[] args = new Object[0];
                Action action = controller.actions.get("next_paragraph");
                if (action != null) action.execute(args);
            }
            ReaderBridge bridge = ReaderManager.getInstance(parent.getContext()).launcher;
            if (bridge != null) bridge.putValue("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", (Object) null);
            return;
        }

        // Retry path: show the loading layout and set emptyShown true and loading false, the same
        // pair ReloadClickListener sets, then restyle the now hidden empty layout for the theme.
        holder.loadingLayout.setVisibility(View.VISIBLE);
        adapter.emptyShown = true;
        holder.emptyLayout.setVisibility(View.GONE);
        adapter.loading = false;
        boolean isDarkTheme = BookInfoHelper.isDefaultDarkTheme();
        int iconRes = isDarkTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) holder.emptyLayout.findViewById(R.id.empty_icon)).setImageResource(iconRes);
        int textColor = isDarkTheme ? R.color.ff999999 : R.color.ff666666;
        ((TextView) holder.emptyLayout.findViewById(R.id.empty_btn_reload)).setTextColor(parent.getResources().getColor(textColor));
        int bgRes = isDarkTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
        holder.emptyLayout.findViewById(R.id.empty_btn_reload).setBackgroundResource(bgRes);

        TaskRegistry.statBookChapter("", "click", "reader_loading", "reader_loading_refresh", "");
        // The request uses rowChapterIndex. After 5000 ms DelayedRefreshTask refreshes the adapter
        // whatever the outcome, and the countdown is cancelled only once the request and refresh
        // are queued.
        reader.requestChapter(page.rowChapterIndex);
        v.postDelayed(new DelayedRefreshTask(this), 5000);
        PageListAdapter.cancelCountdown(adapter);
        BookInfoHelper.sendIntervalPageEvent("click");
    }
}
