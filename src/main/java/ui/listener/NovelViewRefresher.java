package ui.listener;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

import app.callback.AdViewCallback;

/**
 * 视图刷新监听器
 */
public class NovelViewRefresher implements AdViewCallback {
    public final BaseNovelCustomView view;
    
    public NovelViewRefresher(BaseNovelCustomView view) {
        this.view = view;
    }
    
    @Override
    public void onChanged(boolean skinOnly) {
        // The flag is ignored, and every theme change triggers the same refresh.
        view.onThemeChanged();
    }
}
