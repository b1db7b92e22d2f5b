package com.elririx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elririx.view.ui.activity.DebugActivity;
import com.elririx.view.ui.activity.WebDetailActivity;
import com.elririx.view.ui.activity.model.WebDetailDataModel;
import com.elririx.view.ui.pop.TextSizePopWindow;
import com.elririx.view.utils.RouteUtils;
import com.elririx.view.utils.TextSizeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensTest {

    @Before
    public void setUp() {
        ViewTestSupport.start();
    }

    /** Choosing "big" in the text-size popup stores the size and the open detail page re-zooms its web view. */
    @Test
    public void textSizePopupChangesDetailZoom() {
        WebDetailDataModel data = new WebDetailDataModel("test", 0, "http://127.0.0.1/news/v1", "标题", true, true, null);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra(RouteUtils.BUNDLE_WEB_DETAIL_DATA_MODEL, data);
        WebDetailActivity activity = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();

        AtomicBoolean changed = new AtomicBoolean();
        TextSizePopWindow popup = new TextSizePopWindow(activity, () -> { changed.set(true); return kotlin.Unit.INSTANCE; });
        popup.onShowing();
        TextSizePopWindow.TextSizeChangeModel model = popup.popTextSizeChangeBinding.getTextSizeChangeModel();
        model.textSizeMiddle(popup.popTextSizeChangeBinding.getRoot());
        ViewTestSupport.waitUntil(() -> activity.normalWebViewUtil.normalWebView.getSettings().getTextZoom() == 120);
        model.textSizeBig(popup.popTextSizeChangeBinding.getRoot());

        assertTrue(changed.get());
        assertTrue(model.getSelectBigTextSize().get());
        assertEquals(TextSizeUtils.TextSizeType.BIG, TextSizeUtils.INSTANCE.getTextSizeType());
        ViewTestSupport.waitUntil(() -> activity.normalWebViewUtil.normalWebView.getSettings().getTextZoom() == 140);
    }

    /** The upgrade screen offers the download; starting it closes the screen while the download runs. */
    @Test
    public void upgradeScreenStartsDownload() {
        com.elririx.view.ui.activity.UpgradeActivity activity =
                Robolectric.buildActivity(com.elririx.view.ui.activity.UpgradeActivity.class).setup().get();
        android.widget.TextView confirm = activity.findViewById(R.id.confirm_button);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.begin_download), confirm.getText().toString());
        confirm.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The debug screen lists the app's values. */
    @Test
    public void debugScreenShowsValues() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ViewGroup group = activity.findViewById(R.id.ll_item_group);
        assertTrue(group.getChildCount() > 5);
        assertNotNull(NewsFeedTest.findText(group, "appPackageName"));
        assertNotNull(NewsFeedTest.findText(group, activity.getPackageName()));
    }
}
