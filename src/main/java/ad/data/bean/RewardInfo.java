/*
 * Reads a reward's type, amount and doc text, all defaulting to empty strings, and its retry
 * count.
 */
package ad.data.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class RewardInfo implements Serializable
{
  public String rewardType;
  public String doc;
  public String rewardNum;
  public int retries;


  public  int retryNum;


  public RewardInfo(JSONObject rewardJson)
  {
    if (rewardJson == null)
      return;

    rewardType = rewardJson.optString("reward_type", "");
    rewardNum = rewardJson.optString("reward_num", "");
    doc = rewardJson.optString("doc", "");
    int retry = rewardJson.optInt("video_judge_time");

    try
    {
      // For example, "3" sets both counts to 3. A missing key gives an empty string, which throws,
      // so retryNum becomes 0 and retries stays 0.
      retryNum = Integer.valueOf(rewardJson.optString("retry_num"));
      retries = retryNum;

    }
    catch (Exception ex)
    {
      retryNum = 0;
    }
  }
}
