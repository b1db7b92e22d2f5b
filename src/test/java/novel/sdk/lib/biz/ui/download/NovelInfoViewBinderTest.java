/*
 * Builds an AdResponse whose afd holds two ads, each with one material item in strict mode whose
 * app info sets nothing else. NovelInfoViewBinder.checkTasks must remove both. With two such ads
 * in a row, the test shows that removing the first does not leave the second in place.
 */
package novel.sdk.lib.biz.ui.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ad.data.bean.AdCompose;
import ad.data.bean.AdConfig;
import ad.data.bean.AdInfo;
import ad.data.bean.AdMaterialItem;
import ad.data.bean.AdResponse;
import app.info.AppInfo;

/** An ad response's ads whose app info fails the strict check are dropped from the response. */
@RunWith(RobolectricTestRunner.class)
public class NovelInfoViewBinderTest {

    @Test
    public void twoAdsWithInvalidAppInfoAreBothDropped() {
        AdResponse response = new AdResponse();
        response.afd = new AdCompose(null);
        response.afd.ads = new ArrayList<>();
        response.afd.ads.add(adWithInvalidApp());
        response.afd.ads.add(adWithInvalidApp());

        NovelInfoViewBinder.checkTasks(response);
        assertEquals(0, response.afd.ads.size());
    }

    /** An ad in strict mode whose app names no developer. */
    private static AdConfig adWithInvalidApp() {
        AdMaterialItem item = new AdMaterialItem();
        item.appInfo = new AppInfo();
        // Only strictMode is set, so every other AppInfo field keeps its default.
        item.appInfo.strictMode = "1";
        AdInfo info = new AdInfo();
        info.adItems = new ArrayList<>();
        info.adItems.add(item);
        AdConfig ad = new AdConfig();
        ad.adInfos = new ArrayList<>();
        ad.adInfos.add(info);
        return ad;
    }
}
