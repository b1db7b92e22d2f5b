/*
 * Fills the bridge's action table with named reader commands, then finishes startup through static
 * FBReader helpers. The run only proceeds when FBReader.bridgeOf returns a bridge; otherwise
 * nothing is registered and no book info is read. Each key maps to a new action object that is
 * bound to the same bridge. Some actions also hold the reader through ReaderTask's weak reference.
 * After registration, the bridge is stored back on the reader, book info is read from the
 * launching intent, and the menu-shown state is cleared.
 */
package app.reader.tasks;

import app.reader.core.bridge.action.ReaderAction;


import app.reader.action.ActionTask;
import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.BookReaderBridge;
import app.reader.action.FontSizeAction;
import app.reader.action.PageTurnAction;
import app.reader.action.VolumeKeyPageTurnAction;
import app.reader.action.SimpleAction;
import app.reader.action.TextSizeSaveAction;
import app.reader.core.action.page.RefreshPageAction;

public class ActionRegistrar implements Runnable {
    public final FBReader reader;

    public ActionRegistrar(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        BookReaderBridge bookReaderBridge = FBReader.bridgeOf(this.reader);
        if (bookReaderBridge != null) {
            // initViews runs before any action is built, so every action is created against a
            // bridge whose views are already set up.
            bookReaderBridge.initViews();
            // The three line-spacing keys share one action class and differ only in the integer
            // passed to each instance.
            FontSizeAction fontSizeAction = new FontSizeAction(bookReaderBridge, 161);
            bookReaderBridge.actions.put("lineSpaceClose", fontSizeAction);
            FontSizeAction fontSizeAction2 = new FontSizeAction(bookReaderBridge, 170);
            bookReaderBridge.actions.put("lineSpaceMiddle", fontSizeAction2);
            FontSizeAction fontSizeAction3 = new FontSizeAction(bookReaderBridge, 180);
            bookReaderBridge.actions.put("lineSpaceLoose", fontSizeAction3);
            // The font keys hold a signed step: +1 for increaseFont and -1 for decreaseFont.
            TextSizeSaveAction textSizeSaveAction = new TextSizeSaveAction(bookReaderBridge, 1);
            bookReaderBridge.actions.put("increaseFont", textSizeSaveAction);
            TextSizeSaveAction textSizeSaveAction2 = new TextSizeSaveAction(bookReaderBridge, -1);
            bookReaderBridge.actions.put("decreaseFont", textSizeSaveAction2);
            PageTurnAction pageTurnAction = new PageTurnAction(bookReaderBridge, true);
            bookReaderBridge.actions.put("nextPage", pageTurnAction);
            PageTurnAction pageTurnAction2 = new PageTurnAction(bookReaderBridge, false);
            bookReaderBridge.actions.put("previousPage", pageTurnAction2);
            // The extra true argument sets this voice-driven next-page action apart from the plain
            // nextPage action registered above.
            PageTurnAction pageTurnAction3 = new PageTurnAction(bookReaderBridge, true, true);
            bookReaderBridge.actions.put("nextPageVoice", pageTurnAction3);
            RefreshPageAction refreshPageAction = new RefreshPageAction(bookReaderBridge);
            bookReaderBridge.actions.put("refreshPage", refreshPageAction);
            VolumeKeyPageTurnAction pageTurnAction4 = new VolumeKeyPageTurnAction(bookReaderBridge, true);
            bookReaderBridge.actions.put("volumeKeyScrollForward", pageTurnAction4);
            VolumeKeyPageTurnAction pageTurnAction5 = new VolumeKeyPageTurnAction(bookReaderBridge, false);
            bookReaderBridge.actions.put("volumeKeyScrollBackward", pageTurnAction5);
            // For theme keys, the key and the theme name passed in usually match; "night" is the
            // exception and is given "defaultDark".
            ActionTask themeAction = new ActionTask(bookReaderBridge, "memory");
            bookReaderBridge.actions.put("memory", themeAction);
            ActionTask themeAction2 = new ActionTask(bookReaderBridge, "eye_friendly");
            bookReaderBridge.actions.put("eye_friendly", themeAction2);
            ActionTask themeAction3 = new ActionTask(bookReaderBridge, "parchment");
            bookReaderBridge.actions.put("parchment", themeAction3);
            ActionTask themeAction4 = new ActionTask(bookReaderBridge, "simple");
            bookReaderBridge.actions.put("simple", themeAction4);
            ActionTask themeAction5 = new ActionTask(bookReaderBridge, "defaultDark");
            bookReaderBridge.actions.put("night", themeAction5);
            ActionTask themeAction6 = new ActionTask(bookReaderBridge, "darkyellow");
            bookReaderBridge.actions.put("darkyellow", themeAction6);
            ActionTask themeAction7 = new ActionTask(bookReaderBridge, "gray");
            bookReaderBridge.actions.put("gray", themeAction7);
            SimpleAction simpleAction = new SimpleAction(bookReaderBridge);
            bookReaderBridge.actions.put("exit", simpleAction);
            // Only an increasing brightness step is registered here; BrightnessAdjuster also
            // accepts an explicit level as its single argument.
            bookReaderBridge.actions.put("increaseBrightness", new BrightnessAdjuster(this.reader, bookReaderBridge, 1));
            bookReaderBridge.actions.put("screenOrientationPortrait", new ScreenOrientationAction(this.reader, bookReaderBridge, "portrait"));
            bookReaderBridge.actions.put("screenOrientationLandscape", new ScreenOrientationAction(this.reader, bookReaderBridge, "landscape"));
            bookReaderBridge.actions.put("menu_hide", new MenuHideAction(this.reader, bookReaderBridge));
            bookReaderBridge.actions.put("next_paragraph", new ReaderAction(bookReaderBridge));
            // The bridge is stored on the reader only after every action is registered, so any
            // code that reads it there sees the full table.
            FBReader.setBridge(this.reader, bookReaderBridge);
            FBReader readerActivity = this.reader;
            // Book info comes from the activity's current intent; the null and false arguments are
            // passed unchanged to readBookInfo.
            FBReader.readBookInfo(readerActivity, readerActivity.getIntent(), null, false);
            FBReader.clearMenuShown(this.reader);
        }
    }
}
