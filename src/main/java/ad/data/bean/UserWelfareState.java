/*
 * Holds the user's sign-in state for the welfare card: the signed flag, info texts, button text
 * and the card's type and command. It is filled by WelfareInfo.fromJson and compared by value.
 */
package ad.data.bean;

import java.util.Arrays;
import java.util.Objects;

/**
 * 用户签到状态数据类
 */
public class UserWelfareState {

    public boolean signed;//是否签到
    public String firstInfoTime;
    public String firstInfoSuffix;
    public String secondInfo;
    public String buttonText;//按钮文案
    public String welfareType;//福利卡类型
    public String welfareCommand;//福利卡协议
    /**
     * Reads welfareType from the given state; a null argument throws NullPointerException.
     */
    public static String getWelfareType(UserWelfareState userWelfareState) {
        return userWelfareState.welfareType;
    }

    /**
     * Compares the string fields with Objects.equals, so a field that was never set (null) equals
     * only null.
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
        return signed == that.signed && Objects.equals(firstInfoTime, that.firstInfoTime)
                && Objects.equals(firstInfoSuffix, that.firstInfoSuffix)
                && Objects.equals(secondInfo, that.secondInfo)
                && Objects.equals(buttonText, that.buttonText)
                && Objects.equals(welfareType, that.welfareType)
                && Objects.equals(welfareCommand, that.welfareCommand);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven values that equals compares, with signed boxed to Boolean, so
        // equal states get equal hash codes.
        return Arrays.hashCode(new Object[]{signed, firstInfoTime, firstInfoSuffix, secondInfo,
                buttonText, welfareType, welfareCommand});
    }
}
