/*
 * Parses a server ad group from JSON with Gson and checks that AdInfo.fromAdGroup carries the
 * creative's layout into the first item's extra.
 */
package ad.data.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import ad.model.AdDetail;

/** An ad group from the server made into the ad's items. */
public class AdInfoTest {

    @Test
    public void creativeLayoutReachesTheItem() {
        AdDetail group = new Gson().fromJson("{\"extra\":[],\"material\":[{\"info\":[{\"tpl_name\":\"ad_big_image\","
                + "\"content\":{\"layout\":{\"width\":640,\"height\":360,\"ratio\":1.75}}}]}]}", AdDetail.class);

        // The ratio comes out as the 1.75 that was sent, not 640/360 (about 1.78), so it is copied
        // over rather than worked out from width and height.
        AdExtra.Layout layout = ((AdItem) AdInfo.fromAdGroup(group).adItems.get(0)).extra.layout;
        assertEquals(640, layout.width);
        assertEquals(360, layout.height);
        assertEquals(1.75f, layout.ratio, 0f);
    }
}
