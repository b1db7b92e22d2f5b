/*
 * Shows a full-screen error page in the reader list. Binding picks a day or night flag, combines
 * it with a flag for the error type, and redraws the ErrorPageView with the result. It also
 * records a show event and installs an ErrorRetryListener for the bound item and position. Retries
 * go through the presenter field, which ErrorViewHolder itself never assigns.
 */
package app.reader.ixletia.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.ixletia.adapter.ErrorPageRetrier;
import app.reader.menu.ErrorPageView;
import app.reader.novel.core.menu.BookInfoHelper;
import app.data.model.TaskRegistry;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

/**
 * 错误页ViewHolder
 */
public class ErrorViewHolder extends BaseViewHolder {
    /**
     * The field is null by default, and while it is null the retry buttons do nothing.
     */
    public ErrorPageRetrier presenter;

    public ErrorViewHolder(View parent, boolean useBookTypeTag) {
        super(new ErrorPageView(parent.getContext(), useBookTypeTag));
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(param);
    }

    @Override
    public void bindData(Object data, int position) {
        int themeFlag;
        final PageItem adData = (PageItem) data;
        ErrorPageView view = (ErrorPageView) this.itemView;
        // 夜间主题为16，日间为8，再与错误类型标志组合
        if (BookInfoHelper.isDefaultDarkTheme()) {
            themeFlag = 16;
        } else {
            themeFlag = 8;
        }
        // Day theme with an unshelved chapter gives 8|4 = 12, and night theme with a filtered
        // title gives 16|32 = 48; any other type uses 1, so day theme gives 9.
        if (adData.type == PageItemType.UNSHELVE) {
            TaskRegistry.statReaderShow("chapterlost");
            view.reloadView(themeFlag | 4);
        } else if (adData.type == PageItemType.CHAPTER_TITLE_HAS_FILTER) {
            view.reloadView(themeFlag | 32);
            // Filtered titles report a source show to the activity instead of a show statistic.
            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            if (activity != null) {
                activity.reportChapterSourceShow();
            }
        } else {
            TaskRegistry.statReaderShow("networklost");
            view.reloadView(themeFlag | 1);
        }
        // A new listener on each bind keeps the callbacks tied to the item and position now shown,
        // since rows are reused.
        view.setOnErrorRetryListener(new ErrorRetryListener(ErrorViewHolder.this, adData, position));
    }

    public static ErrorPageRetrier getPresenter(ErrorViewHolder holder) {
        return holder.presenter;
    }
}
