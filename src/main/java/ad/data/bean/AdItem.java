package ad.data.bean;

import java.util.List;

import org.json.JSONArray;

import novel.reader.app.common.util.data.AdData;
import novel.reader.app.lib.download.model.bean.AppDetail;

/**
 * An ad item built from a server ad group (AdInfo.fromAdGroup): the texts, images, monitor URLs,
 * app and layout style of its first creative.
 */
public class AdItem extends AdMaterialItem {
    public AppData appData;
    public String appVersion;
    public AppDetail appDetail;
    /** Monitor URL pairs as {"show_url", "click_url"} objects; never null once built. */
    public JSONArray trackUrls;
    /** The video's orientation (2 is portrait; 0 without a video). */
    public int videoOrientation;
    public AdExtra extra;
    public AdData.Holder dataHolder;
    public String extraData;
    public String description;
    public String buttonText;
    public String source;
    public String summary;
    public List<String> imageUrls;
    public String label;
    public String labelColor;

    /** The promoted app. */
    public static class AppData {
        public String appId;
        public AppDetail appDetail;
    }
}
