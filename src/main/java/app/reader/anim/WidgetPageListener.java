/*
 * Passes each non-null chapter entry event to the widget through ZLAndroidWidget.a; null events
 * are dropped.
 */
package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.manager.ChapterEntry;
import novel.sdk.reader.manager.menu.WidgetEventListener;

public class WidgetPageListener implements WidgetEventListener {
    public final ZLAndroidWidget widget;

    public WidgetPageListener(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onWidgetEvent(ChapterEntry data) {
        if (data != null) {
            ZLAndroidWidget.a(widget, data);
        }
    }
}
