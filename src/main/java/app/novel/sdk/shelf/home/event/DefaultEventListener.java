package app.novel.sdk.shelf.home.event;

import app.reader.manager.KeepMarker;

/**
 * 事件
 */
public class DefaultEventListener implements KeepMarker {
}
