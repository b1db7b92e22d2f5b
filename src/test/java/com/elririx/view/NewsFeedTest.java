/*
 * Exercises the view module's news feed in Robolectric: the content-SDK init callback, the DOPAM
 * news-list page, item clicks, the dislike popup, the refresh header, conversion of items without
 * tags, detail-style routing and the per-type page chain. setUp runs the shared view start before
 * every test. newsListActivity is the common path for the list tests. It rebuilds the pager list,
 * attaches the DOPAM channel's fragment to a plain AppCompat activity, waits for at least three
 * rows, then lays out the list so view holders exist. findText searches a view tree depth first
 * for a TextView with given text.
 */
package com.elririx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.lib.news.models.NewsChannelModel;
import com.elririx.lib.news.models.NewsContentModel;
import com.elririx.lib.news.models.NewsProviderModel;
import com.elririx.pangolin.PangolinUtils;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.main.KnewView;
import com.elririx.view.main.MainDataModel;
import com.elririx.view.ui.activity.WebDetailActivity;
import com.elririx.view.ui.activity.model.WebDetailDataModel;
import com.elririx.view.ui.fragment.DopamVideoFragment;
import com.elririx.view.utils.RouteUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsFeedTest {

    @Before
    public void setUp() {
        ViewTestSupport.start();
    }

    /** The facade's wait for init calls back once the content SDK start is done (here: skipped, no pangolin config). */
    @Test
    public void initCompleteIsReported() {
        AtomicBoolean done = new AtomicBoolean();
        KnewView.INSTANCE.initPangolin();
        // The callback is a Kotlin function returning Unit, so the Java lambda returns
        // Unit.INSTANCE.
        KnewView.INSTANCE.timingCheckInitComplete(() -> { done.set(true); return kotlin.Unit.INSTANCE; });
        // The callback may arrive on a later looper turn, so the test pumps the looper until it
        // does.
        ViewTestSupport.waitUntil(done::get);
        assertTrue(PangolinUtils.INSTANCE.getHasInitComplete());
    }

    /** The news-list channel of the pager is filled from the news stream; tapping an item opens the web detail screen. */
    @Test
    public void newsListIsFilledAndItemOpensDetail() {
        AppCompatActivity activity = newsListActivity();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        // The first data item; its title is then looked for in the row's views to tie the model to
        // what is shown.
        com.elririx.view.component.dopamList.DopamItemModel item =
                ((com.elririx.view.component.dopamList.DopamVideoQuickAdapter) list.getAdapter()).getData().get(0);
        assertTrue(item.getTitle().endsWith("条新闻"));
        assertNotNull(findText(holder.itemView, item.getTitle()));

        holder.itemView.performClick();
        // Robolectric records started activities instead of launching them, so the next one is the
        // one the click started.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail model travels as a serializable extra under the route's key, and its URL and
        // title must match the tapped item.
        WebDetailDataModel model = (WebDetailDataModel) next.getSerializableExtra(RouteUtils.BUNDLE_WEB_DETAIL_DATA_MODEL);
        assertEquals(item.getDetailUrl(), model.getUrl());
        assertTrue(model.getUrl().startsWith("http://127.0.0.1/news/v"));
        assertEquals(item.getTitle(), model.getPageTitle());
    }

    /** The remove button of a news item opens the dislike popup; "not interested" takes the item out of the list. */
    @Test
    public void dislikeRemovesItem() {
        AppCompatActivity activity = newsListActivity();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Counted before the click, since the popup choice removes one row.
        int before = list.getAdapter().getItemCount();
        View remove = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_remove_item);
        remove.performClick();
        // Read from Robolectric's record of the latest popup shown for the application.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.lin_diss_like).performClick();
        // Removal may be posted, so the test waits until one fewer item remains.
        ViewTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == before - 1);
    }

    /** Pulling the news list down refreshes it, and its header follows: no longer the pull hint once the refresh runs. */
    @Test
    public void refreshHeaderFollowsTheRefresh() {
        AppCompatActivity activity = newsListActivity();
        com.scwang.smart.refresh.layout.SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        View header = layout.getRefreshHeader().getView();
        // Before refreshing, the header shows the pull hint. Keeping this TextView lets the test
        // watch its text change.
        TextView text = findText(header, activity.getString(R.string.view_refresh_pull));
        assertNotNull(text);

        layout.autoRefresh();
        ViewTestSupport.waitUntil(() -> {
            // Advances the main looper's clock by 100 ms on each check, so time-based refresh
            // steps can run. Plain idling would not move time.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return !activity.getString(R.string.view_refresh_pull).contentEquals(text.getText());
        });
        String shown = text.getText().toString();
        // Both refreshing and complete are accepted, since the refresh may already have finished
        // when the check runs.
        assertTrue(shown, shown.equals(activity.getString(R.string.view_refresh_refreshing))
                || shown.equals(activity.getString(R.string.view_refresh_complete)));
    }

    /** A news item with no metadata, or with metadata but no tags, converts with no tags instead of failing the whole list. */
    @Test
    public void itemsWithoutTagsConvert() {
        // Null metadata. The second item has metadata with a source but no tags key.
        NewsContentModel noMetadata = new NewsContentModel(
                "1", "一条新闻", null, 0L, null, NewsProviderModel.NewsProvider.DOPAM, null);
        NewsContentModel noTags = new NewsContentModel(
                "2", "两条新闻", null, 0L, Collections.singletonMap("source", "来源"),
                NewsProviderModel.NewsProvider.DOPAM, null);
        List<DopamItemModel> items = DopamItemModel.Companion
                .newsContentModel2DopamVideoModel(Arrays.asList(noMetadata, noTags), 1);
        assertEquals(2, items.size());
        // Null metadata must give an empty tag list rather than an error.
        assertTrue(items.get(0).getTags().isEmpty());
        assertTrue(!items.get(1).hasTag(NewsContentModel.TAG_HOT));
    }

    /** Builds the pager from the fetched config and shows the news-list channel's page until its list is filled. */
    private static AppCompatActivity newsListActivity() {
        MainDataModel.INSTANCE.reLoadPagerBeanList();
        // The test requires the pager's real index to point at a DOPAM channel, or the fragment
        // below would be built for the wrong type.
        int index = MainDataModel.INSTANCE.realIndex();
        assertEquals(NewsChannelModel.Type.DOPAM, MainDataModel.INSTANCE.realChannelModel(index).getType());

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        DopamVideoFragment fragment = DopamVideoFragment.Companion.create(index, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getDopamRecycleViewLayout().findViewById(R.id.recycler_view);
        // At least three rows, since the list tests read row 0 and may remove one.
        ViewTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // Lays out the list so findViewHolderForAdapterPosition can return bound holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** A detail style registered by the host opens its screen; an unknown style falls back to the default detail screen. */
    @Test
    public void detailStyleChoosesScreen() {
        KnewView.INSTANCE.registerDetailActivity("video", com.elririx.view.ui.activity.VideoWebDetailActivity.class);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Each call starts one activity, and getNextStartedActivity takes it from Robolectric's
        // record, so the second check sees the second start.
        RouteUtils.INSTANCE.forwardToDetail(activity, "http://127.0.0.1/v", "t", true, true, "test", null, 0, "video");
        assertEquals(com.elririx.view.ui.activity.VideoWebDetailActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RouteUtils.INSTANCE.forwardToDetail(activity, "http://127.0.0.1/v", "t", true, true, "test", null, 0, "unknown");
        assertEquals(WebDetailActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The pager's chain gives each channel type its page: content-union types get the baidu pages, the others none here. */
    @Test
    public void channelTypesGetTheirPages() {
        assertTrue(com.elririx.baidu.BaiDuSDKUtils.INSTANCE.createFragmentForViewPager(NewsChannelModel.Type.BAIDU_SDK_CPU, 0)
                instanceof com.elririx.baidu.fragment.BaiDuCpuAdFragment);
        assertTrue(com.elririx.baidu.BaiDuSDKUtils.INSTANCE.createFragmentForViewPager(NewsChannelModel.Type.BAIDU_SDK_NATIVE_CPU, 0)
                instanceof com.elririx.baidu.fragment.BaiDuNativeCpuAdFragment);
        // DOPAM has no page in the baidu chain, so null comes back.
        assertEquals(null, com.elririx.baidu.BaiDuSDKUtils.INSTANCE.createFragmentForViewPager(NewsChannelModel.Type.DOPAM, 0));
        // no pangolin_configs: the content pages are not offered
        assertEquals(null, PangolinUtils.INSTANCE.createFragmentForViewPager(NewsChannelModel.Type.PANGOLIN_NEWS_TABS, 0));
    }

    static TextView findText(View view, String text) {
        // contentEquals compares styled CharSequence text by its characters. The first match in
        // depth-first order is returned, and null if none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
