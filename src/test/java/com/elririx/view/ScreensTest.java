/*
 * Robolectric tests of three screens of the news library: the web detail page's text-size sheet,
 * the upgrade screen and the debug screen. Each test first runs ViewTestSupport.start, which
 * serves the config and initialises the libraries. It then builds its activity through Robolectric
 * and drives it with touch events dispatched by AppFlow.touch and touchText, or with performClick.
 * The sheet test finds its views by walking the window roots and the toolbar's view tree, and
 * polls the main looper for zoom changes that arrive later.
 */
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
import com.elririx.view.utils.RouteUtils;
import com.elririx.view.utils.TextSizeUtils;
import com.elririx.webbrowser.AppFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensTest {

    @Before
    public void setUp() {
        // Runs before every test. start is synchronized and puts the config keys again on each
        // call, so each test here sees this part's config even after other tests changed the
        // server's.
        ViewTestSupport.start();
    }

    /**
     * The detail page's font-size entry opens the 字体大小 sheet: choosing "big" there stores the size and the page
     * re-zooms its web view; 关闭 closes the sheet.
     */
    @Test
    public void textSizeSheetChangesDetailZoom() {
        WebDetailDataModel data = new WebDetailDataModel("test", 0, "http://127.0.0.1/news/v1", "标题", true, true, null);
        // The data model travels as an intent extra under RouteUtils' detail-data key, and
        // Robolectric hands this intent to the activity it builds.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra(RouteUtils.BUNDLE_WEB_DETAIL_DATA_MODEL, data);
        // visible() attaches the window so the toolbar gets a size and a place; without that,
        // AppFlow.touch rejects a view with zero width or height, or one outside its root.
        WebDetailActivity activity = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().visible().get();

        AppFlow.touch(textSizeEntry(activity.findViewById(R.id.toolbar)));
        // The sheet opens in a window of its own, so sheet() scans all window roots; the check is
        // polled for up to 10 s.
        assertTrue(AppFlow.waitFor(() -> sheet() != null, 10000));
        // Standard is chosen first to set a known start: the test expects zoom 120 for it and 140
        // for big, so the second wait proves a real change and not a value left from another test.
        AppFlow.touchText("标准");
        ViewTestSupport.waitUntil(() -> activity.normalWebViewUtil.normalWebView.getSettings().getTextZoom() == 120);
        AppFlow.touchText("大");
        // The stored size is asserted right after the tap, while the web view's zoom is polled,
        // because the zoom may change only once queued main-looper work runs.
        assertEquals(TextSizeUtils.TextSizeType.BIG, TextSizeUtils.INSTANCE.getTextSizeType());
        ViewTestSupport.waitUntil(() -> activity.normalWebViewUtil.normalWebView.getSettings().getTextZoom() == 140);

        AppFlow.touchText("关闭");
        assertTrue(AppFlow.waitFor(() -> sheet() == null, 10000));
    }

    /** The shown window that holds the text-size sheet, or null. */
    private static View sheet() {
        // Returns the first shown root, in window order, that holds a visible view with the close
        // text; once the sheet is gone, no shown root matches and null comes back.
        for (View root : AppFlow.windowRoots()) {
            if (root.isShown() && AppFlow.findText(root, "关闭") != null) {
                return root;
            }
        }
        return null;
    }

    /** The toolbar's font-size entry: the first tappable image of its row (the second closes the page; the back arrow is a button). */
    private static View textSizeEntry(View view) {
        // Depth-first with children in order, so the first match wins and the entry must come
        // before any other clickable ImageView in the tree. ImageButton extends ImageView, hence
        // the exclusion. A view that fails the test still has its children searched.
        if (view instanceof android.widget.ImageView && !(view instanceof android.widget.ImageButton)
                && view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textSizeEntry(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The upgrade screen offers the download; starting it closes the screen while the download runs. */
    @Test
    public void upgradeScreenStartsDownload() {
        // Built without visible(), so the click goes through performClick rather than a positioned
        // touch.
        com.elririx.view.ui.activity.UpgradeActivity activity =
                Robolectric.buildActivity(com.elririx.view.ui.activity.UpgradeActivity.class).setup().get();
        android.widget.TextView confirm = activity.findViewById(R.id.confirm_button);
        // Pending main-looper work runs before the label is read, so text set after setup is in
        // place.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.begin_download), confirm.getText().toString());
        confirm.performClick();
        // isFinishing only proves that finish() was called; the download's progress is not
        // checked.
        assertTrue(activity.isFinishing());
    }

    /** The debug screen lists the app's values. */
    @Test
    public void debugScreenShowsValues() {
        // Lookups use NewsFeedTest.findText; the package name is both a row's value and the
        // activity's own, so finding both the key label and that value ties the row to this app.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ViewGroup group = activity.findViewById(R.id.ll_item_group);
        assertTrue(group.getChildCount() > 5);
        assertNotNull(NewsFeedTest.findText(group, "appPackageName"));
        assertNotNull(NewsFeedTest.findText(group, activity.getPackageName()));
    }
}
