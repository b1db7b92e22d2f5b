/*
 * Forwards a ShelfEvent to onLoginEvent on the bound tab, or on ShelfState's current tab when none
 * is bound. There is no visibility check, and nothing happens when both tabs are null.
 */
package app.novel.sdk.shelf.home.event;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.bridge.TypedBridgeHandler;
import app.novel.shelf.tab.callback.ShelfEvent;
import novel.home.shelf.tabs.ShelfState;

/**
 * 书架 tab页更新 handler
 */
public final class ShelfTabRefreshHandler implements TypedBridgeHandler {

    public final NovelBookShelfTab tab;

    public ShelfTabRefreshHandler(NovelBookShelfTab tab){
        this.tab = tab;
    }

    @Override
    public void onResult(Object arg) {

        final ShelfEvent data = (ShelfEvent) arg;
        NovelBookShelfTab temp = tab;
        if(temp == null){
            temp = ShelfState.getInstance().getBookShelfTab();
        }
        if (temp != null) {
            temp.onLoginEvent(data);
        }
    }
}
