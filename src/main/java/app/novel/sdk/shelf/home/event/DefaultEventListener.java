package app.novel.sdk.shelf.home.event;

import app.reader.manager.AdProvider2;

/**
 * 事件
 */
public class DefaultEventListener implements AdProvider2 {
}
