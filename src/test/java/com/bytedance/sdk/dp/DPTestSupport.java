/*
 * Seeds a fresh local content server with settings and items, initialises the SDK with test
 * credentials, and provides a polling wait that drives the main looper. DPSdkTest calls
 * startServer and then initSdk in every set-up. The init listener writes the two static fields
 * that tests read later.
 */
package com.bytedance.sdk.dp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.localserver.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Shared set-up of the content part's tests: a fresh content server holding a few items, the SDK
 * initialised against it, and a wait that runs the main looper.
 */
final class DPTestSupport {
    /**
     * A one-element array so the init lambda can store the success flag.
     */
    static final boolean[] initResult = new boolean[1];
    /**
     * volatile, so a write from whichever thread calls the init listener is seen by the polling
     * test thread.
     */
    static volatile boolean initDone;

    private DPTestSupport() {
    }

    static ContentServer startServer() throws Exception {
        ContentServer server = ContentServer.start();
        // the server's settings name the news channels (fetched at the SDK's init)
        server.setSettings(new JSONObject().put("update_time", 1700000000L).put("theme", new JSONObject()
                .put("categories", new JSONArray()
                        .put(new JSONObject().put("title", "推荐").put("category", "__all__"))
                        .put(new JSONObject().put("title", "小视频").put("category", "hotsoon_video")))));
        // Added first, so it heads the __all__ feed, marked as a video with cell_type 49 and a
        // media URL on this server.
        JSONObject video = news(5001, "__all__", "小视频");
        video.put("cell_type", 49).put("has_video", true)
                .put("video", new JSONObject().put("video_id", "v5001").put("main_url", server.getHost() + "/media/v5001.mp4"));
        server.addItem(video);
        // 25 news items, 1001 to 1025, fill two full pages of ten after the video.
        for (int i = 1; i <= 25; i++) {
            server.addItem(news(1000 + i, "__all__", "新闻标题 " + i));
        }
        for (int i = 1; i <= 3; i++) {
            // Three items in each of two video categories; the draw ones get digg_count 10, the
            // base for the like-count check.
            server.addItem(news(7000 + i, "hotsoon_video", "视频 " + i).put("cell_type", 49)
                    .put("video", new JSONObject().put("video_id", "g" + i).put("main_url", server.getHost() + "/media/g" + i + ".mp4")));
            server.addItem(news(8000 + i, "hotsoon_video_detail_draw", "竖版视频 " + i).put("cell_type", 49).put("digg_count", 10)
                    .put("video", new JSONObject().put("video_id", "d" + i).put("main_url", server.getHost() + "/media/d" + i + ".mp4")));
        }
        return server;
    }

    /**
     * Every item starts as plain news with cell_type 0 and no cover images; callers override
     * fields by putting them again.
     */
    static JSONObject news(long groupId, String category, String title) throws Exception {
        return new JSONObject().put("group_id", groupId).put("category", category).put("title", title)
                .put("source", "来源").put("abstract", "摘要 " + groupId).put("cell_type", 0)
                .put("cover_image_list", new JSONArray());
    }

    static Application initSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DPSdk.init(app, new DPSdkConfig.Builder()
                .partner("test_partner").secureKey("test_secure_key").appId("test_app")
                .needInitAppLog(true)
                .initListener(success -> {
                    initResult[0] = success;
                    initDone = true;
                })
                .build());
        return app;
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    static boolean await(Callable<Boolean> condition) throws Exception {
        // Deadline 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs all tasks posted to the main looper, where SDK callbacks arrive, before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            // A short sleep lets background work, such as server requests, make progress.
            Thread.sleep(20);
        }
        // One last looper run and check after the deadline, so a result that arrived during the
        // final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.call();
    }
}
