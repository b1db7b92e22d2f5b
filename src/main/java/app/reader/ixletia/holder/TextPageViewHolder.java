/*
 * Shows one page of book text. The row is inflated from the content layout and its TextPageView is
 * looked up once at construction; binding passes the page item to that view and logs the position
 * and chapter index.
 */
package app.reader.ixletia.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.ixletia.view.TextPageView;
import com.example.novelaarmerge.R;

import app.reader.stats.ReaderLog;
import app.reader.page.PageItem;

public class TextPageViewHolder extends BaseViewHolder {
    /**
     * 文本视图
     */
    public TextPageView textPageView;

    public TextPageViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_itemview_content, parent, false));
        // The lookup goes through findView, so the view is also cached by its id.
        textPageView = (TextPageView) findView(R.id.textPageView);
    }

    @Override
    public void bindData(Object data, int position) {
        PageItem adData = (PageItem) data;
        textPageView.setTextPage(adData);

        ReaderLog.debug("TextPageViewHolder", "bindData: pos:" + position + "-ZLTextPage:" + adData.chapterIndex);
    }
}
