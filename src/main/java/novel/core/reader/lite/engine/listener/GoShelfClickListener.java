package novel.core.reader.lite.engine.listener;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

/**
 * The shelf button of a book that is already on the shelf: it opens the novel home on its
 * bookshelf tab.
 */
public class GoShelfClickListener implements View.OnClickListener {
    public final IxleTiaActivity activity;

    public GoShelfClickListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NovelHomeActivity.launch(activity, "reader", NovelHomeActivity.TabType.BOOKSHELF);
    }
}
