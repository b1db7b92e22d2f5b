package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.baidu.localserver.NovelServer;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A cloud shelf book's cover, kept in the book DB after the shelf's sync, is what its shelf cell shows. */
@RunWith(RobolectricTestRunner.class)
public class ShelfCoverTest {
    private NovelServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theShelfCellShowsTheBooksCover() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File cover = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(6, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server = NovelServer.start(0).useForApp();
        server.addBook(4242L, "云端之书", "作者甲").addChapter(4242L, "c1", "第一章", "正文");
        server.setCover(4242L, Uri.fromFile(cover).toString()).putOnShelf(4242L);
        NovelSDKConfig.attachBaseContext(context, "local-novel", "WebBrowser");

        NovelHomeActivity.launch(context, "feed", NovelHomeActivity.TabType.BOOKSHELF);
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().visible().get();
        View page = home.getWindow().getDecorView();
        assertTrue(AppFlow.waitFor(() -> AppFlow.findText(page, "云端之书") != null, 20000));
        assertTrue(AppFlow.waitFor(() -> isTheCover(coverOf(AppFlow.findText(page, "云端之书"))), 10000));
    }

    /** The cover image of the shelf cell that holds the given view. */
    private static ImageView coverOf(View inCell) {
        for (View v = inCell; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.findViewById(R.id.novel_cover) != null) {
                return v.findViewById(R.id.novel_cover);
            }
        }
        return null;
    }

    private static boolean isTheCover(ImageView view) {
        Drawable shown = view != null ? view.getDrawable() : null;
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 6
                && ((BitmapDrawable) shown).getBitmap().getHeight() == 9;
    }
}
