/*
 * Reloads the shelf's welfare section when a bridge result arrives, ignoring the result's content.
 * With no bound tab, it uses ShelfState's current tab and reloads it even when hidden. A bound tab
 * reloads only while shelfVisible is true.
 */
package app.novel.sdk.shelf.home.event;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.bridge.TypedBridgeHandler;
import novel.home.shelf.tabs.ShelfState;

/**
 * 书架 tab的API监听
 */
public final class ShelfReloadHandler implements TypedBridgeHandler {

    public final NovelBookShelfTab tab;

    public ShelfReloadHandler(NovelBookShelfTab tab){
        this.tab = tab;
    }

    @Override
    public void onResult(Object arg) {
        NovelBookShelfTab temp = tab;
        if(temp == null){
            temp = ShelfState.getInstance().getBookShelfTab();
            if(temp != null){
                temp.reloadWelfare();
            }
            return;
        }
        if (tab != null && NovelBookShelfTab.shelfVisible) {
            tab.reloadWelfare();
        }
    }
}
