/*
 * When the menu requests chapters, fills the activity's chapter titles from the list, then saves
 * the list through BookFileUtils unless the book is marked local only. The activity is reached
 * through the DirectoryLoadCallback that created this listener.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import java.util.List;

import novel.core.reader.lite.engine.helper.BookFileUtils;

public class MenuSelectCallback implements NADefaultMenuView.ChapterObtainListener {

    public final DirectoryLoadCallback page;

    public MenuSelectCallback(DirectoryLoadCallback page) {
        this.page = page;
    }

    @Override
    public void onChaptersRequested(List<String> list) {
        IxleTiaActivity.accessFillChapterTitles(page.activity, list);

        if (!page.activity.getBookInfo().localOnly) {
            BookFileUtils.saveChapterList(list);
        }
    }
}
