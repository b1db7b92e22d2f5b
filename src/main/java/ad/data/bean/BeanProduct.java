/*
 * Holds recharge page data: the list of Product offers plus balance, coupon and display text
 * values, all kept as public fields. products starts as an empty list, so it is never null unless
 * it is reassigned. toString labels the fields with an m prefix and leaves out the operation and
 * balance strings.
 */
package ad.data.bean;

import java.util.ArrayList;

public class BeanProduct
{
  public boolean guestMode;
  public int isLogin;
  public ArrayList<Product> products = new ArrayList<>();
  public int cashBack;
  public String present;
  public String coupons;
  public String rechargeBeans;
  public String shortBeans;
  public String shortBeansText;
  public String chargeText;
  public String ext;
  public String topOperation;
  public String bottomOperation;
  public String beanBalance;
  public String couponBalance;

  @Override
  public String toString()
  {
    return "BeanProduct{" +
            "mProducts=" + products +
            ", mCashBack=" + cashBack +
            ", mPresent='" + present + '\'' +
            ", mCoupons='" + coupons + '\'' +
            ", mRechargeBeans='" + rechargeBeans + '\'' +
            ", mShortBeans='" + shortBeans + '\'' +
            ", mShortBeansText='" + shortBeansText + '\'' +
            ", mChargeText='" + chargeText + '\'' +
            ", mExt='" + ext + '\'' +
            ", mGuestMode=" + guestMode +
            ", mIsLogin=" + isLogin +
            '}';
  }
}
