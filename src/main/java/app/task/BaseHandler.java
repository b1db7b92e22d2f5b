/*
 * Abstract base for handlers that take Events, return a boolean for each one, and free resources
 * in release; subclasses share one Controller field.
 */
package app.task;

import app.download.Controller;
import app.download.Event;
import app.zenbezo.SchemeCallback;

public abstract class BaseHandler implements SchemeCallback {
    public Controller config;

    /**
     * 处理事件
     *
     * @param event 要处理的事件
     */
    public abstract boolean onEvent(final Event event);

    /**
     * 释放资源
     */
    public abstract void release();

}
