package ad.data.bean;

import serial.annotation.SerializedName2;

/**
 * Frequency rule decoded by annotated key names. Missing integer fields stay 0.
 */
public class FrequencyConfig
{
  @SerializedName2("freq_type")
  public String freqType;

  @SerializedName2("freq")
  public int freq;

  @SerializedName2("doc")
  public String doc;

  @SerializedName2("max_show_times")
  public int maxShowTimes;

  @SerializedName2("protect_time")
  public int protectTime;

  @SerializedName2("force_time")
  public int forceTime;
}
