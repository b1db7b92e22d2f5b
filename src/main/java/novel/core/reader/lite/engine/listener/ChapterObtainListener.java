package novel.core.reader.lite.engine.listener;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import java.util.List;

/**
 * The lite menu's catalog asks for the chapter titles: they are filled in from the book's catalog.
 */
public class ChapterObtainListener implements NADefaultMenuView.ChapterObtainListener {
    public final IxleTiaActivity activity;

    public ChapterObtainListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChaptersRequested(List<String> chapterTitles) {
        IxleTiaActivity.accessFillChapterTitles(activity, chapterTitles);
    }
}
