package app.novel.freeread;

/**
 * VIP state read from the "membershipplus" object of the book free response.
 */
public class VipInfo {
  public boolean isVip;
  public long lastVipEndTime;
  public int remainTime;
  public int vipEndTime;
}
