package app.novel.sdk.shelf.home.event;

import app.reader.manager.KeepMarker;

/**
 * 事件基类
 */
public abstract class BaseEventHandler implements KeepMarker {
}
