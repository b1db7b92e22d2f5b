package app.novel.sdk.shelf.home.event;

import app.reader.manager.AdProvider2;

/**
 * 事件基类
 */
public abstract class BaseEventHandler implements AdProvider2 {
}
