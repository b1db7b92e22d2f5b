/*
 * Exercises NovelShelfTabItemView on plain Robolectric activities. The colour and tap tests use
 * tab(), which fills the view's fields by hand with a label config, a title TextView and two image
 * suppliers. The XML test builds the view from an attribute set, and the rebind test uses the
 * one-argument constructor. Each test is independent and needs no server.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.elririx.webbrowser.AppFlow;
import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.novel.tabs.TabItemConfig;
import novel.ad.util.NovelUiUtils;

/**
 * A shelf home tab: checked, its title takes the checked colour, and unchecked the normal one; a
 * tab click listener set on it gets the tab's tap; one made from XML keeps the XML's id and
 * padding; bound again, it holds one copy of its layout. Its label and icons are given as bind gives them (the tab's layout has no icon stubs
 * here).
 */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfTabItemViewTest {

    @Test
    public void theTitleTakesTheColourOfTheCheckedState() {
        NovelShelfTabItemView tab = tab(Robolectric.buildActivity(Activity.class).setup().get());
        // The expected colours are NovelUiUtils lookups of the same ids that tab() puts in the
        // config: GC1 when selected and GC4 when normal.
        tab.setChecked(true);
        assertEquals(NovelUiUtils.getColorById(R.color.GC1), tab.titleView.getCurrentTextColor());
        tab.setChecked(false);
        assertEquals(NovelUiUtils.getColorById(R.color.GC4), tab.titleView.getCurrentTextColor());
    }

    @Test
    public void aTabClickListenerGetsTheTabsTap() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        NovelShelfTabItemView tab = tab(screen.get());
        // The fixed 200×100 px layout params give the tab a size, so the touch lands inside it.
        screen.get().setContentView(tab, new ViewGroup.LayoutParams(200, 100));
        // visible attaches the window, so AppFlow.touch can dispatch to the tab.
        screen.visible();
        // A one-element array serves as a counter that the anonymous listener can change.
        int[] taps = new int[1];
        tab.setTabOnClickListener(new NovelShelfTabItemView.TabClickListener() {
            @Override
            public void onClick(android.view.View v) {
                taps[0]++;
            }
        });
        AppFlow.touch(tab);
        // Exactly one tap is expected, so a touch delivered twice would fail the test.
        assertEquals(1, taps[0]);
    }

    @Test
    public void aTabFromXmlKeepsItsIdAndPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // buildAttributeSet hands the view an id and paddingLeft as inflation from XML would.
        NovelShelfTabItemView tab = new NovelShelfTabItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.id, "@android:id/text1")
                .addAttribute(android.R.attr.paddingLeft, "12px")
                .build());
        assertEquals(android.R.id.text1, tab.getId());
        // 12px is given in raw pixels, so getPaddingLeft reads 12 whatever the density.
        assertEquals(12, tab.getPaddingLeft());
    }

    @Test
    public void aTabBoundAgainHoldsOneCopyOfItsLayout() {
        NovelShelfTabItemView tab = new NovelShelfTabItemView(Robolectric.buildActivity(Activity.class).setup().get());
        // Binding twice with a null config: a count of one shows that the second bind leaves only
        // one child.
        tab.bindTabInfo(null, false);
        tab.bindTabInfo(null, false);
        assertEquals(1, tab.getChildCount());
    }

    private static NovelShelfTabItemView tab(Activity activity) {
        // The SDK is attached to the application before NovelUiUtils resolves the colour ids
        // below.
        NovelSDKConfig.attachBaseContext(RuntimeEnvironment.getApplication(), "local-novel", "WebBrowser");
        TabItemConfig config = new TabItemConfig();
        config.label = "书架";
        config.normalTextColor = R.color.GC4;
        config.selectedTextColor = R.color.GC1;
        NovelShelfTabItemView tab = new NovelShelfTabItemView(activity);
        // The fields are assigned directly instead of through bindTabInfo.
        tab.tabInfo = config;
        tab.titleView = new TextView(activity);
        tab.titleView.setText(config.label);
        tab.titleView.setTextColor(NovelUiUtils.getColorById(config.normalTextColor));
        ImageView normal = new ImageView(activity);
        ImageView checked = new ImageView(activity);
        // The normal icon starts fully opaque and the checked icon fully transparent, which is the
        // unchecked state.
        normal.setAlpha(1f);
        checked.setAlpha(0f);
        // The image fields take suppliers, and each lambda returns the same ImageView on every
        // call.
        tab.normalImage = () -> normal;
        tab.checkedImage = () -> checked;
        return tab;
    }
}
