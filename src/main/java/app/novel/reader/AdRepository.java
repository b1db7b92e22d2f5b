/*
 * Keeps a list of AdTag items and fills it by running a PiratedAdTask whose listener is an
 * AdListCollector bound to this repository. It also acts as the JsonParser that turns each JSON
 * object into an AdTag.
 */
package app.novel.reader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ad.data.bean.AdTag;
import app.novel.task.JsonParser;
import app.novel.task.PiratedAdTask;

public class AdRepository implements JsonParser {


    public List<AdTag> ads = new ArrayList<>();

    public void loadAds() {

        PiratedAdTask req = new PiratedAdTask();
        req.listener = new AdListCollector(this);
        req.execute();

    }

    /**
     * Static accessor that AdListCollector uses to reach the list it appends to.
     */
    public static List getAds(AdRepository repository) {
        return repository.ads;
    }

    @Override
    public Object parse(JSONObject o) {
        if (o != null) {
            AdTag item = new AdTag();
            o.optString("ad_type");
            item.text = o.optString("ad_info");
            return item;
        }
        // A null JSON object yields null, which AdListCollector then skips.
        return null;
    }
}
