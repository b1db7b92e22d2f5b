/*
 * Acts on the bound tab according to a ShelfModeMessage's mode. Mode 0 refreshes the tab, and mode
 * 1 loads shelf update data. Mode 2 and any other mode do nothing. There is no ShelfState
 * fallback, and a null or differently typed argument throws before the switch runs.
 */
package app.novel.sdk.shelf.home.event;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.bridge.TypedBridgeHandler;
import app.novel.shelf.tab.callback.ShelfModeMessage;

/**
 * 书架 监听显示 状态
 */
public final class ShelfStateHandler implements TypedBridgeHandler {

    public final NovelBookShelfTab tab;

    public ShelfStateHandler(NovelBookShelfTab tab){
        this.tab = tab;
    }

    @Override
    public void onResult(Object arg) {

        int mode = ((ShelfModeMessage) arg).mode;
        switch (mode) {
            case 0:
                if (tab != null) {
                    tab.onRefresh();
                }
                break;
            case 1:
                if (tab != null) {
                    tab.loadShelfUpdateData2();
                }
                break;
            case 2:
                break;
        }
    }
}
