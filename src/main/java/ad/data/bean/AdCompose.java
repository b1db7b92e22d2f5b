/*
 * Wraps one "afd" block: it keeps its compose_type and turns each object in the "ad" array into an
 * AdConfig, in array order. AdResponse reads the first of these ads when it looks for images and
 * details.
 */
package ad.data.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.detail.NovelLog;

public class AdCompose
{
  public String composeType;
  public List<AdConfig> ads;

  /**
   * Parses "ad" into ads. A null argument leaves ads null. A missing "ad" array leaves ads empty.
   */
  public AdCompose(JSONObject composeJson)
  {
    if (composeJson == null)
      return;

    try
    {
      int requestId = composeJson.optInt("reqId");

      this.composeType = composeJson.optString("compose_type");

      JSONArray jsonArray = composeJson.optJSONArray("ad");

      ads = new ArrayList<>();

      for (int i = 0; jsonArray != null && i < jsonArray.length(); i++)
      {
        // getJSONObject throws if an element is not an object, and the catch below then leaves ads
        // holding only the configs parsed before that element.
        JSONObject ajson = jsonArray.getJSONObject(i);

        AdConfig config = new AdConfig(ajson);

        ads.add(config);
      }
    }
    catch (JSONException e)
    {
      NovelLog.logErrorMessage(e.toString());
    }
  }

  public AdCompose()
  {
  }

}
