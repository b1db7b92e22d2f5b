/*
 * Data holder for the server's free-reading answer, filled by BookFreeRequest.parseResponse and
 * read by FreeInfoHandler to pick a free mode.
 */
package app.novel.freeread;

import ad.data.bean.AdAuthConfig;

public class BookFreeInfo {
  public AdAuthConfig noAdAuth;
  public boolean in7DaysFree;
  public String toast;
  public long sevenDaysEndTime;
  public String txtProfix;
  public boolean isFreeForNow;
  public String freeEndTime;
  public MembershipInfo membership;
  public VipInfo vip;
  public String giftRewardSchema;

  public boolean isGot;
  public long giftEndTime;
  public String title;
  public String imgUrl;
  public String subTitle;
  public String desc;
  public String buttonDoc;
}
