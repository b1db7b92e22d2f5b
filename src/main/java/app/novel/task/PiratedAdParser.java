/*
 * Turns one JSON object into an AdTag whose text is the object's "ad_info" string, and returns
 * null when the object is null.
 */
package app.novel.task;

import org.json.JSONObject;

import ad.data.bean.AdTag;

public final class PiratedAdParser implements JsonParser<AdTag> {
    @Override
    public AdTag parse(final JSONObject obj) {
        if (null == obj) {
            return null;
        }

        AdTag adTag = new AdTag();
        obj.optString("ad_type");
        adTag.text = obj.optString("ad_info");

        return adTag;
    }
}
