package com.baidu.searchbox.discovery.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.data.bean.OnlineBookInfo;
import app.novel.detail.BookShelfManager;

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
        NovelHomeActivity.launch(app, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        return Robolectric.buildActivity(NovelHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
    }

    public static View find(Activity activity, String text) {
        return AppFlow.findText(activity.getWindow().getDecorView(), text);
    }
}
