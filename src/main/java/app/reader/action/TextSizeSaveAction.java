/*
 * Saves the current size from FontSizeConfig into the sp_novel preferences and redraws the reader.
 * The constructor's int is not used; the value always comes from fontSizeOption. After saving, it
 * follows the same redraw steps as FontSizeAction, but without the scroll-mode page redraw.
 */
package app.reader.action;


import app.reader.novel.core.menu.BookInfoHelper;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.reader.page.PageItem;
import app.reader.font.FontSizeConfig;
/**
 * Saves the current text size preference and refreshes the view.
 */
public class TextSizeSaveAction extends Action {

    public TextSizeSaveAction(BookReaderBridge controller, int unused) {
        super(controller);
    }

    @Override
    public void perform(Object... args) {
        FontSizeConfig config = FontSizeConfig.getInstance();
        int fontSize = config.fontSizeOption.getValue();

        Activity reader = BookInfoHelper.getReader();
        // Without a reader activity the size is not saved, but the view is still redrawn; apply()
        // writes the preference asynchronously.
        if (reader != null) {
            SharedPreferences prefs = reader.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("now_text_size_sp", fontSize);
            editor.apply();
        }

        PageItem chapter = BookInfoHelper.getCurrentChapter();
        if (chapter != null && chapter.active) {
            chapter.pageState = 2;
        }

        controller.primaryView.refresh();
        BookInfoHelper.resetAndRepaint(true);
    }
}
