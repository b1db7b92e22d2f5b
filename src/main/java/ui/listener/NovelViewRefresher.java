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
    public void onResult(boolean isInstall) {
        // The isInstall flag is ignored, and every result triggers the same refresh.
        view.i();
    }
}
