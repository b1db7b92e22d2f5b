package com.elririx.webbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.localserver.NovelServer;
import com.bytedance.localserver.ContentServer;
import com.elririx.localserver.KnewLocalServer;
import com.elririx.webbrowser.ui.activity.SplashScreenActivity;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * The README's start command (mvn -Pstart test), not a test: runs the app's own Application class and launcher under
 * Robolectric with the servers' local replacements, gives consent, prints what the main screen shows and writes a
 * screenshot (-Dscreenshot=FILE, default target/screenshot.png). -Dchannel=TITLE first selects that feed channel (the
 * config of this run adds the novel channel 小说, its books on the local novel server), -Dtap=TEXT[,TEXT...] then taps
 * each text in turn and shows the screen the last opens (-Dchannel=小说 -Dtap=书架: the novel home's bookshelf).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a common phone screen (1080x1920): the reader's text sizes are in px
public class StartProgram {

    @Test
    public void start() throws Exception {
        Runnable stopServers = startHost();

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== " + splash.getClass().getSimpleName() + ": privacy consent dialog");
            print(consent.getWindow().getDecorView(), "  ");
            consent.findViewById(R.id.tv_sure).performClick();
        }
        // the one-time permission request: the user allows all
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        if (AppFlow.waitFor(() -> (asked[0] = shadowOf(splash).getLastRequestedPermission()) != null, 5000)) {
            AppFlow.awaitConsentStored();
            splash.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions,
                    new int[asked[0].requestedPermissions.length]);
        }
        Intent next = AppFlow.nextStarted(splash, 20000);
        Activity screen = splash;
        if (next != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        AppFlow.settle();
        View root = screen.getWindow().getDecorView();
        // the first channel's news come from the local news server
        AppFlow.waitFor(() -> AppFlow.shown(root, R.id.recycler_view) instanceof ViewGroup
                && ((ViewGroup) AppFlow.shown(root, R.id.recycler_view)).getChildCount() > 0, 10000);
        String channel = System.getProperty("channel");
        if (channel != null) {
            TabLayout tabs = root.findViewById(R.id.top_tab_bar);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (AppFlow.findText(tabs.getTabAt(i).getCustomView(), channel) != null) {
                    tabs.getTabAt(i).select();
                }
            }
            AppFlow.settle();
        }
        // -Dtap=A,B,...: each text tapped in turn on the screen the tap before opened
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            View current = screen.getWindow().getDecorView();
            AppFlow.waitFor(() -> AppFlow.findText(current, tap) != null, 10000);
            AppFlow.clickText(tap);
            Intent opened = AppFlow.nextStarted(screen, 10000);
            if (opened != null) {
                screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                        .asSubclass(Activity.class), opened).setup().visible().get();
            }
            AppFlow.waitFor(() -> false, 2000);
        }
        View shown = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(shown, "  ");
        screenshot(shown, new File(System.getProperty("screenshot", "target/screenshot.png")));
        stopServers.run();
    }

    /**
     * Gives the host what a device has and starts the servers' local replacements with the items this run gives them
     * (src/test/resources/start/); the returned step stops the servers.
     */
    static Runnable startHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what a device has and this host lacks
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        Robolectric.setupContentProvider(OkDownloadProvider.class); // the manifest's provider: the download list's store
        ShadowStatFs.registerStats(app.getExternalFilesDir(null).getParentFile(), 100000, 100000, 100000); // free space
        KnewLocalServer server = KnewLocalServer.shared();
        server.setConfig(withNovelChannel(read("src/main/assets/kcs_default.json")));
        JSONObject news = new JSONObject(read("src/test/resources/start/news.json"));
        for (Iterator<String> it = news.keys(); it.hasNext(); ) {
            String channel = it.next();
            server.putNews(channel, news.getJSONArray(channel).toString());
        }
        ContentServer content = ContentServer.start();
        JSONArray items = new JSONArray(read("src/test/resources/start/content.json"));
        for (int i = 0; i < items.length(); i++) {
            content.addItem(items.getJSONObject(i));
        }

        NovelServer novel = NovelServer.start(0).useForApp();
        JSONArray books = new JSONArray(read("src/test/resources/start/novel.json"));
        for (int i = 0; i < books.length(); i++) {
            JSONObject book = books.getJSONObject(i);
            novel.addBook(book.getLong("gid"), book.getString("name"), book.getString("author"));
            JSONArray chapters = book.getJSONArray("chapters");
            for (int c = 0; c < chapters.length(); c++) {
                JSONObject chapter = chapters.getJSONObject(c);
                novel.addChapter(book.getLong("gid"), chapter.getString("cid"), chapter.getString("title"),
                        chapter.getString("text"));
            }
            if (book.has("cover")) {
                novel.setCover(book.getLong("gid"), Uri.fromFile(new File(book.getString("cover")).getAbsoluteFile()).toString());
            }
            if (book.optBoolean("shelf")) {
                novel.putOnShelf(book.getLong("gid"));
            }
        }
        return () -> {
            content.stop();
            novel.stop();
        };
    }

    /** The preset config with the novel channel added after the others. */
    private static String withNovelChannel(String config) throws Exception {
        JSONObject preset = new JSONObject(config);
        JSONObject news = new JSONObject(preset.getString("news_configs"));
        news.getJSONArray("newsCategoryModels").getJSONObject(0).getJSONArray("channels").put(new JSONObject()
                .put("title", "小说").put("type", "BAIDU_SDK_NOVEL")
                .put("metadata", new JSONObject().put("baidu_cpu_appid", "local-novel")));
        preset.put("news_configs", news.toString());
        return preset.toString();
    }

    private static String read(String path) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    public static void screenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffffffff);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
