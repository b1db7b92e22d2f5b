/*
 * Plain reading-progress holder with an id, a title, a finished flag, a source action, and start,
 * end, current and jump points as button info.
 */
package app.shelf.model;

import novel.sdk.core.ui.detail.bottom.model.ButtonInfo;

public class ReadingProgress {
    public String id;
    public boolean finished;
    public ButtonInfo startPoint;
    public ButtonInfo endPoint;
    public ButtonInfo currentPoint;
    public String title;
    public ButtonInfo jumpPoint;
    public String fromAction;
}
