package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.example.novelaarmerge.R;
import com.elririx.webbrowser.AppFlow;

import org.geometerplus.android.fbreader.FBReader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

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

    /** A finger taps the named book's cell on the shelf; the intent of the reader the tap starts. */
    public static Intent tap(ActivityController<NovelHomeActivity> home, String name) {
        View cell = find(home.get(), name);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AdConfig.lastClickTime = 0; // the shelf ignores a tap within a second of the last one
        AppFlow.touch(cell);
        Intent[] started = new Intent[1];
        assertTrue(AppFlow.waitFor(() -> (started[0] = shadowOf(home.get()).getNextStartedActivity()) != null, 10000));
        return started[0];
    }

    /** A finger's long press on the named book's cell (held past the long-press time, at the cell's place). */
    public static void longPress(Activity activity, String name) {
        View cell = find(activity, name);
        while (!cell.isLongClickable()) {
            cell = (View) cell.getParent();
        }
        View root = cell.getRootView();
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        float x = at[0] + cell.getWidth() / 2f;
        float y = at[1] + cell.getHeight() / 2f;
        assertTrue("not on screen: " + cell, cell.isShown() && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shelf cell (list or grid) showing the named book. */
    public static AbsNovelBookShelfItemView cell(Activity activity, String name) {
        View view = find(activity, name);
        while (view != null && !(view instanceof AbsNovelBookShelfItemView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return (AbsNovelBookShelfItemView) view;
    }

    /** Whether the text view is tall enough for all its lines (its words are not cut). */
    public static boolean showsWholeText(TextView view) {
        return view.getLayout() != null
                && view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom() >= view.getLayout().getHeight();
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
