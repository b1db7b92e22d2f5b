/*
 * Parses an icon entry's day and night images, text, command and type from a JSON string. An empty
 * string leaves all fields null. The literal "null" is not special-cased here, so new JSONObject
 * throws, and that exception is printed.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IconInfo implements Serializable
{

  public String icon;
  public String iconNight;
  public String text;
  public String command;
  public String type;

  public IconInfo(String jsonString)
  {
    if (TextUtils.isEmpty(jsonString))
    {
      return;
    }
    try
    {
      JSONObject jsonObject = new JSONObject(jsonString);
      icon = jsonObject.optString("icon");
      iconNight = jsonObject.optString("icon_night");
      text = jsonObject.optString("text");
      command = jsonObject.optString("command");
      type = jsonObject.optString("type");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
