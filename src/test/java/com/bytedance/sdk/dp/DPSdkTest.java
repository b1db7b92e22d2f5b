/*
 * Exercises the content SDK's entry points the way a host would call them, each against a fresh
 * local content server seeded by DPTestSupport. The entry points covered are native news loading
 * and detail pages, the draw video feed with its like, dislike and report actions, the one-tab and
 * tabbed news lists, the grid and the video card strip. Before every test, setUp starts the
 * server, clears two pieces of per-process SDK state by reflection and initialises the SDK again,
 * so each test sees its own server's settings. Asynchronous results are awaited with
 * DPTestSupport.await, which runs the main looper while polling. Started activities are read from
 * the application's shadow and then built by Robolectric.
 */
package com.bytedance.sdk.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.localserver.ContentServer;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.act.DPReportActivity;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.util.ChannelRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The content part's jobs, each started through DPSdk as the host starts it, against the local
 * content server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DPSdkTest {
    /**
     * Replaced in every setUp; tests read the likes, dislikes and reports it records.
     */
    private ContentServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must exist before initSdk, because init fetches the settings that name the
        // news channels.
        server = DPTestSupport.startServer();
        // init-complete is told once per process: forget an earlier test's init
        java.lang.reflect.Field done = com.bytedance.sdk.dp.proguard.internal.SdkInitializer.class.getDeclaredField("initialized");
        // Reset to false so the next DPSdk.init runs its init again and calls this test's init
        // listener.
        done.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) done.get(null)).set(false);
        // Cleared as well, so initReachesInitComplete waits for this test's callback and not an
        // earlier one's.
        DPTestSupport.initDone = false;
        // the settings are asked for once per process too: an earlier test's answer, posted to a main looper that its end cleared, left them unfetched
        java.lang.reflect.Field settings = com.bytedance.sdk.dp.proguard.settings.FeedConfig.class.getDeclaredField("instance");
        settings.setAccessible(true);
        // With the cached instance gone, the settings are fetched again from this test's server.
        settings.set(null, null);
        app = DPTestSupport.initSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initReachesInitComplete() throws Exception {
        assertTrue(DPTestSupport.await(() -> DPTestSupport.initDone));
        assertTrue(DPTestSupport.initResult[0]);
    }

    /**
     * Loads one page of native news and waits until items or an error code arrive; the array and
     * final list let the anonymous listener write back. An error code of 0 counts as no error. If
     * neither callback comes within await's 10 s, the wait's result is ignored and an empty list
     * is returned, so the caller's own checks fail.
     */
    private List<IDPNativeData> loadNative(DPWidgetNewsParams params) throws Exception {
        final List<IDPNativeData> loaded = new ArrayList<>();
        final int[] error = {0};
        DPSdk.factory().loadNativeNews(params, new IDPNativeData.DPNativeDataListener() {
            @Override
            public void onDPNativeDataLoad(List<IDPNativeData> list) {
                loaded.addAll(list);
            }

            @Override
            public void onDPError(int code, String msg) {
                error[0] = code;
            }
        });
        DPTestSupport.await(() -> !loaded.isEmpty() || error[0] != 0);
        assertEquals(0, error[0]);
        return loaded;
    }

    @Test
    public void nativeNewsLoadsForHostList() throws Exception {
        List<IDPNativeData> list = loadNative(DPWidgetNewsParams.obtain());
        // Page one is ten items in the server's insertion order: video 5001 at index 0, then news
        // 1001 to 1009, so index 1 is news 1001.
        assertEquals(10, list.size());
        assertEquals(1001L, list.get(1).getGroupId());
        assertEquals("新闻标题 1", list.get(1).getTitle());
        assertFalse(list.get(1).getDataExtra().isEmpty());
    }

    @Test
    public void enterNewsDetailOpensTheItem() throws Exception {
        // Index 3 is news 1003, whose title the detail page must show.
        IDPNativeData data = loadNative(DPWidgetNewsParams.obtain()).get(3);
        DPSdk.factory().enterNewsDetail(DPWidgetNewsParams.obtain(), data.getGroupId(), data.getDataExtra());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        DPNewsDetailActivity page = Robolectric.buildActivity(DPNewsDetailActivity.class, intent).setup().get();
        assertEquals("新闻标题 3", ((TextView) page.findViewById(R.id.ttdp_news_detail_title)).getText().toString());
    }

    @Test
    public void enterNewsDetailRejectsForeignDataExtra() throws Exception {
        List<IDPNativeData> list = loadNative(DPWidgetNewsParams.obtain());
        // the dataExtra of one item does not open another
        DPSdk.factory().enterNewsDetail(DPWidgetNewsParams.obtain(), list.get(2).getGroupId(), list.get(1).getDataExtra());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private DPDrawPlayActivity openVideo() throws Exception {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        IDPNativeData video = loadNative(params).get(0);
        // Index 0 is item 5001, seeded with cell_type 49, so enterNewsDetail opens the draw play
        // page instead of the news detail page.
        assertEquals(49, video.getCellType());
        DPSdk.factory().enterNewsDetail(params, video.getGroupId(), video.getDataExtra());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DPDrawPlayActivity.class, intent).setup().get();
    }

    @Test
    public void nativeVideoOpensThePlayPageAndLikes() throws Exception {
        DPDrawPlayActivity page = openVideo();
        // The like button exists only once the play page has bound its item, so the test waits for
        // it before clicking.
        assertTrue(DPTestSupport.await(() -> page.findViewById(R.id.ttdp_draw_item_like_button) != null));
        page.findViewById(R.id.ttdp_draw_item_like_button).performClick();
        assertTrue(DPTestSupport.await(() -> !server.likes.isEmpty()));
        assertEquals("like", server.likes.get(0).get("action"));
        // The like carries the opened video's group id, 5001.
        assertEquals("5001", server.likes.get(0).get("group_id"));
    }

    private DPReportActivity openReport() throws Exception {
        // the draw feed's "more" sheet opens the report form of the video on screen
        ActivityController<FragmentActivity> controller = showDraw();
        // The share button shows the more sheet as a dialog, read back as the latest dialog shown.
        controller.get().findViewById(R.id.ttdp_draw_item_share).performClick();
        android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        more.findViewById(R.id.ttdp_more_report).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DPReportActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so the reason list can be laid out and clicked in
        // chooseReason.
        return Robolectric.buildActivity(DPReportActivity.class, intent).setup().visible().get();
    }

    /**
     * Picks a reason by adapter position. The list must be measured and laid out first, or
     * findViewHolderForAdapterPosition finds no holder. measure(0, 0) passes unspecified specs,
     * and the 1000 by 2000 layout binds the positions used here, up to 7.
     */
    private void chooseReason(DPReportActivity form, int index) {
        RecyclerView list = form.findViewById(R.id.ttdp_report_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.ttdp_item_radio_btn).performClick();
    }

    @Test
    public void reportIsSubmitted() throws Exception {
        DPReportActivity form = openReport();
        chooseReason(form, 1);
        ((TextView) form.findViewById(R.id.ttdp_report_complain_des)).setText("不合适");
        form.findViewById(R.id.ttdp_btn_report_commit).performClick();
        assertTrue(DPTestSupport.await(() -> !server.reports.isEmpty()));
        // Position 1 is sent as reason 304, and the report names the draw video on screen, 8001,
        // the first of the three seeded draw videos.
        assertEquals("304", server.reports.get(0).get("reason"));
        assertEquals("8001", server.reports.get(0).get("group_id"));
        assertEquals("不合适", server.reports.get(0).get("desc"));
        // The form closes only after the submission, so this is awaited too.
        assertTrue(DPTestSupport.await(form::isFinishing));
    }

    @Test
    public void plagiarismReportNeedsAValidLink() throws Exception {
        DPReportActivity form = openReport();
        // Position 7 is the plagiarism reason, which keeps the commit button disabled until a link
        // is given.
        chooseReason(form, 7);
        assertFalse(form.findViewById(R.id.ttdp_btn_report_commit).isEnabled());
        ((TextView) form.findViewById(R.id.ttdp_report_original_link)).setText("not a link");
        form.findViewById(R.id.ttdp_btn_report_commit).performClick();
        // The wait's result is ignored on purpose: it gives any request up to 10 s to arrive,
        // after which none may have.
        DPTestSupport.await(() -> !server.reports.isEmpty());
        assertTrue(server.reports.isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void newsOneTabLoadsAndLoadsMore() throws Exception {
        final List<Integer> pages = new ArrayList<>();
        IDPWidget widget = DPSdk.factory().createNewsOneTab(DPWidgetNewsParams.obtain()
                .listener(new IDPNewsListener() {
                    @Override
                    public void onDPRequestSuccess(List<java.util.Map<String, Object>> list) {
                        pages.add(list.size());
                    }
                }));
        assertNotNull(widget);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        controller.visible();
        RecyclerView list = activity.findViewById(R.id.ttdp_news_rv);
        // The fragment loads its first page asynchronously, so the count of ten is awaited.
        assertTrue(DPTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Scrolling far past the end of the laid-out list loads more. The __all__ category holds
        // 26 items, so there is a full second page, bringing the adapter to 20 and giving the
        // listener its second success.
        list.scrollBy(0, 100000);
        assertTrue(DPTestSupport.await(() -> list.getAdapter().getItemCount() == 20));
        assertEquals(2, pages.size());
    }

    @Test
    public void gridFillsAndOpensTheVideo() throws Exception {
        IDPWidget widget = DPSdk.factory().createGrid(DPWidgetGridParams.obtain());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        controller.visible();
        RecyclerView grid = controller.get().findViewById(R.id.ttdp_grid_recycler_view);
        // The grid's feed returns three items; the grid is laid out so position 1 has a view
        // holder to click.
        assertTrue(DPTestSupport.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3));
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void newsTabsShowChannelsAndLoadTheFirst() throws Exception {
        IDPWidget widget = DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        controller.visible();
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(R.id.ttdp_news_vp_content);
        // The first tab's title comes from the first category in the seeded settings.
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertTrue(DPTestSupport.await(() -> {
            RecyclerView list = controller.get().findViewById(R.id.ttdp_news_rv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 10;
        }));
    }

    @Test
    public void newsTabsAreTheChannelsOfTheServersSettings() throws Exception {
        // Waits for the channel list fetched at init to hold the two categories of the server's
        // settings before the tabs are built.
        assertTrue(DPTestSupport.await(() -> ChannelRepository.getChannels("").size() == 2));
        IDPWidget widget = DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(R.id.ttdp_news_vp_content);
        // The pager therefore shows two pages, the second titled by the second category.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("小视频", pager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void newsTabPagesPreloadTheirListAds() throws Exception {
        // Collects the ad_id of every ad request the tabs make; the list code id given here must
        // be among them once the first page shows.
        final List<Object> asked = new ArrayList<>();
        IDPWidget widget = DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain().adNewsListCodeId("news-list-1")
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(java.util.Map<String, Object> map) {
                        asked.add(map.get("ad_id"));
                    }
                }));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        controller.visible();
        assertTrue(DPTestSupport.await(() -> asked.contains("news-list-1")));
    }

    private ActivityController<FragmentActivity> showDraw() throws Exception {
        // The default used by the like, report and dislike tests, with the guide turned off.
        return showDraw(DPWidgetDrawParams.obtain().showGuide(false));
    }

    /**
     * Shows a draw widget in a host activity and checks that its pager holds the three seeded draw
     * videos. The await's result is ignored. The next line asserts the count and uses -1 when no
     * adapter was set, so a timeout fails with a value instead of a NullPointerException.
     */
    private ActivityController<FragmentActivity> showDraw(DPWidgetDrawParams params) throws Exception {
        IDPWidget widget = DPSdk.factory().createDraw(params);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        controller.visible();
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(R.id.ttdp_draw_pager);
        DPTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(3, pager.getAdapter() == null ? -1 : pager.getAdapter().getCount());
        return controller;
    }

    @Test
    public void drawAdIsAskedForAndWithNoAdNoAdPageIsShown() throws Exception {
        final List<String> asked = new ArrayList<>();
        final List<Integer> failed = new ArrayList<>();
        // showDraw checks that the pager holds the three videos only
        showDraw(DPWidgetDrawParams.obtain().showGuide(false).adCodeId("draw-ad-1").adListener(new IDPAdListener() {
            @Override
            public void onDPAdRequest(java.util.Map<String, Object> map) {
                asked.add(String.valueOf(map.get("ad_id")));
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, java.util.Map<String, Object> map) {
                failed.add(code);
            }
        }));
        // With no ad to fill the slot the request fails; the test waits for that failure, then
        // checks that the request carried the configured code id.
        assertTrue(DPTestSupport.await(() -> !failed.isEmpty()));
        assertEquals("draw-ad-1", asked.get(0));
    }

    @Test
    public void drawFeedFillsAndALikeIsRecorded() throws Exception {
        ActivityController<FragmentActivity> controller = showDraw();
        TextView desc = controller.get().findViewById(R.id.ttdp_draw_item_desc);
        assertNotNull(desc);
        // The first draw video is 8001 with digg_count 10, so one like must show 11.
        controller.get().findViewById(R.id.ttdp_draw_item_like_button).performClick();
        assertTrue(DPTestSupport.await(() -> !server.likes.isEmpty()));
        assertEquals("like", server.likes.get(0).get("action"));
        assertEquals("8001", server.likes.get(0).get("group_id"));
        assertEquals("11", ((TextView) controller.get().findViewById(R.id.ttdp_draw_item_like)).getText().toString());
    }

    @Test
    public void drawLikeUnlikeAndLikeAgainReachTheServer() throws Exception {
        ActivityController<FragmentActivity> controller = showDraw();
        android.view.View like = controller.get().findViewById(R.id.ttdp_draw_item_like_button);
        // four taps, so the video ends as it began (other tests like it too)
        for (int i = 1; i <= 4; i++) {
            final int sent = i;
            like.performClick();
            assertTrue(DPTestSupport.await(() -> server.likes.size() == sent));
        }
        assertEquals(server.likes.get(0).get("action"), server.likes.get(2).get("action"));
        assertFalse(server.likes.get(1).get("action").equals(server.likes.get(2).get("action")));
    }

    /**
     * Loads the video card element asynchronously. onError is empty, so a failure shows up only as
     * the await timing out. The element's view then becomes the whole content of a visible
     * activity.
     */
    private FragmentActivity showVideoCard() throws Exception {
        final IDPElement[] element = new IDPElement[1];
        DPSdk.factory().loadVideoCard(DPWidgetVideoCardParams.obtain(), new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(IDPElement e) {
                element[0] = e;
            }
        });
        assertTrue(DPTestSupport.await(() -> element[0] != null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        activity.setContentView(element[0].getView());
        return activity;
    }

    @Test
    public void videoCardStripShowsCardsAndOpensTheVideo() throws Exception {
        FragmentActivity activity = showVideoCard();
        RecyclerView strip = activity.findViewById(R.id.ttdp_video_card_rv);
        // header, the three videos, footer
        assertEquals(5, strip.getAdapter().getItemCount());
        strip.measure(0, 0);
        // A wide, short layout binds the strip's items; position 1 is the first video after the
        // header.
        strip.layout(0, 0, 2000, 600);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void videoCardLeavingTheWindowLeavesOtherBusListeners() throws Exception {
        // A second listener on the same bus must survive the card's own clean-up when the card
        // leaves the window.
        FragmentActivity activity = showVideoCard();
        final List<BusEvent> heard = new ArrayList<>();
        EventListener other = heard::add;
        VideoCacheInitializer.getInstance().register(other);
        // the card is scrolled off: it leaves the window
        activity.setContentView(new android.view.View(activity));
        // An anonymous event, posted once, must reach the other listener exactly once.
        new BusEvent() {
        }.post();
        // Unregistered before the assertion, so the listener is removed even when the assertion
        // fails.
        VideoCacheInitializer.getInstance().unregister(other);
        assertEquals(1, heard.size());
    }

    @Test
    public void drawDislikeRemovesTheVideoAndTellsTheServer() throws Exception {
        ActivityController<FragmentActivity> controller = showDraw();
        // Dislike from the more sheet drops the video on screen from the pager, three to two, and
        // reports its group id, 8001.
        controller.get().findViewById(R.id.ttdp_draw_item_share).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ttdp_more_dislike).performClick();
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(R.id.ttdp_draw_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(DPTestSupport.await(() -> !server.dislikes.isEmpty()));
        assertEquals("8001", server.dislikes.get(0).get("group_id"));
    }
}
