/*
 * Pulls the result of a buy order out of a response nested as novel, then buy, then data.
 */
package ad.data.bean;

import org.json.JSONObject;

public class NovelBuyResult
{
  public String naOrderId;
  public String gid;
  public String source;
  public String status;

  /**
   * Returns null at the first missing level among novel, buy and data. Missing string keys inside
   * data become empty strings.
   */
  public static NovelBuyResult parseBuy(JSONObject buyJson)
  {
    if (buyJson == null)
    {
      return null;
    }
    JSONObject novel = buyJson.optJSONObject("novel");
    if (novel == null)
    {
      return null;
    }
    JSONObject buy = novel.optJSONObject("buy");
    if (buy == null)
    {
      return null;
    }
    JSONObject data = buy.optJSONObject("data");
    if (data == null)
    {
      return null;
    }
    NovelBuyResult result = new NovelBuyResult();
    result.status = data.optString("status");
    result.naOrderId = data.optString("na_orderid");
    result.source = data.optString("source");
    result.gid = data.optString("gid");
    String cid = data.optString("cid");
    return result;
  }
}
