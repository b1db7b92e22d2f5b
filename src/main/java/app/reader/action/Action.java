/*
 * Base for reader commands that hold a BookReaderBridge. Callers go through execute, which runs
 * perform only when isEnabled holds; isEnabled defers to isAvailable, which is true unless
 * overridden.
 */
package app.reader.action;

import novel.core.engine.view.color.ColorMode;

public abstract class Action {
    public final BookReaderBridge controller;

    public Action(BookReaderBridge readerPresenter) {
        this.controller = readerPresenter;
    }

    /**
     * Returns true as soon as perform returns, whatever perform did.
     */
    public final boolean execute(Object... objArr) {
        if (!isEnabled()) {
            return false;
        }
        perform(objArr);
        return true;
    }

    public boolean isEnabled() {
        return isAvailable();
    }

    public ColorMode getRequiredType() {
        return ColorMode.B3_UNDEFINED;
    }

    public abstract void perform(Object... objArr);

    public boolean isAvailable() {
        return true;
    }
}
