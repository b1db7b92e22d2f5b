/*
 * Builds an activity record from a JSON string, reading its names, rule, bean text, affordable
 * flag and expiry into public fields. An empty string or the literal text "null" in any letter
 * case leaves every field at its default. Keys that are missing come out as empty strings or zero,
 * because only the opt readers are used.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo implements Serializable
{

  public String rawJson;

  public String actName;
  public String actSubtitle;
  public String actRule;
  public String beanDoc;
  public int affordable;
  public long expireTime;


  public ActivityInfo(String jsonString)
  {
    if (TextUtils.isEmpty(jsonString) || "null".equalsIgnoreCase(jsonString))
    {
      return;
    }
    // rawJson is stored before parsing starts, so it keeps the input even when the JSON turns out
    // to be malformed and the other fields stay unset.
    rawJson = jsonString;
    try
    {
      JSONObject jsonObject = new JSONObject(jsonString);
      actName = jsonObject.optString("act_name");
      actSubtitle = jsonObject.optString("act_subtitle");
      actRule = jsonObject.optString("act_rule");
      String beans = jsonObject.optString("beans");
      String price = jsonObject.optString("price");
      String validity_period = jsonObject.optString("validity_period");
      expireTime = jsonObject.optLong("expire_time");
      beanDoc = jsonObject.optString("bean_doc");
      affordable = jsonObject.optInt("affordable");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

  }
}
