/*
 * Maps ad frequency settings from snake_case JSON keys through Gson. The numeric limits stay 0
 * when their keys are missing.
 */
package ad.data.bean;

import com.google.gson.annotations.SerializedName;

public class FrequencyConfig
{
  @SerializedName("freq_type")
  public String freqType;

  @SerializedName("freq")
  public int freq;

  @SerializedName("doc")
  public String doc;

  @SerializedName("max_show_times")
  public int maxShowTimes;

  @SerializedName("protect_time")
  public int protectTime;

  @SerializedName("force_time")
  public int forceTime;
}
