package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.example.novelaarmerge.R;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.data.bean.OnlineBookInfo;
import app.novel.detail.BookShelfManager;
import novel.sdk.app.report.AdConfig;

/** Shelf tests' start: the novel home on its bookshelf, opened as the feed's 书架 button opens it. */
public final class ShelfOnScreen {
    private ShelfOnScreen() {
    }

    /** Starts the novel SDK, puts the given web book on the shelf as a detail page's 加入书架 does, and opens the home. */
    public static ActivityController<NovelHomeActivity> openWithBook(long gid, String name) {
        Application app = RuntimeEnvironment.getApplication();
        NovelSDKConfig.attachBaseContext(app, "local-novel", "WebBrowser");
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = gid;
        book.novelName = name;
        book.extraInfo = "0";
        BookShelfManager.getInstance(app).addBookToShelf(book, false);
        return open();
    }

    /** Opens the novel home on its bookshelf as the feed's 书架 button does. */
    public static ActivityController<NovelHomeActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        return Robolectric.buildActivity(NovelHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
    }

    /** Taps the named book's cell on the shelf and starts the reader the tap asks for, waiting for the book to load. */
    public static ActivityController<FBReader> openReader(ActivityController<NovelHomeActivity> home, String name) {
        Intent started = tap(home, name);
        home.pause();
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, started).setup().visible();
        assertTrue(AppFlow.waitFor(() -> reader.get().bridge.hasLoaded && !reader.get().bridge.openRequested, 10000));
        return reader;
    }

    /** Taps the named book's cell on the shelf; the intent of the reader the tap starts. */
    public static Intent tap(ActivityController<NovelHomeActivity> home, String name) {
        View cell = find(home.get(), name);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AdConfig.lastClickTime = 0; // the shelf ignores a tap within a second of the last one
        home.get().onUserInteraction();
        cell.performClick();
        Intent[] started = new Intent[1];
        assertTrue(AppFlow.waitFor(() -> (started[0] = shadowOf(home.get()).getNextStartedActivity()) != null, 10000));
        return started[0];
    }

    public static View find(Activity activity, String text) {
        return AppFlow.findText(activity.getWindow().getDecorView(), text);
    }

    /** Whether the shelf cell of the named book shows a cover of the given size (the tests serve 6×9 images). */
    public static boolean showsCover(View page, String name) {
        ImageView view = null;
        for (View v = AppFlow.findText(page, name); v != null && view == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            view = v.findViewById(R.id.novel_cover);
        }
        Drawable shown = view != null ? view.getDrawable() : null;
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 6
                && ((BitmapDrawable) shown).getBitmap().getHeight() == 9;
    }
}
