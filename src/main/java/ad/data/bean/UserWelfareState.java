package ad.data.bean;

import java.util.Arrays;

/**
 * 用户签到状态数据类
 */
public class UserWelfareState {

    /**
     * Derived from is_sign: true unless that value is empty or "0".
     */
    public boolean signed;//是否签到
    public String firstInfoTime;
    public String firstInfoSuffix;
    public String secondInfo;
    public String buttonText;//按钮文案
    public String welfareType;//福利卡类型
    public String welfareCommand;//福利卡协议
    public static String getWelfareType(UserWelfareState userWelfareState) {
        return userWelfareState.welfareType;
    }

    /**
     * Compares the string fields with equals on this object's values, so every field must be
     * non-null before comparing.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UserWelfareState.class != obj.getClass()) {
            return false;
        }

        UserWelfareState that = (UserWelfareState) obj;
        return signed == that.signed && firstInfoTime.equals(that.firstInfoTime)
                && firstInfoSuffix.equals(that.firstInfoSuffix)
                && secondInfo.equals(that.secondInfo)
                && buttonText.equals(that.buttonText)
                && welfareType.equals(that.welfareType)
                && welfareCommand.equals(that.welfareCommand);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{signed, firstInfoTime, firstInfoSuffix, secondInfo,
                buttonText, welfareType, welfareCommand});
    }
}
