/*
 * Holds one activity welfare card (text, jump command, type and picture URL), built by
 * WelfareInfo.fromJson from the actData object. equals compares all four fields and treats two
 * nulls as equal.
 */
package ad.data.bean;

import java.util.Objects;

/**
 * 福利卡数据类
 */
public class ActivityWelfare {
    public String userText;
    public String userCommand;
    public String userType;
    public String picUrl;

    /**
     * The static accessors read from the card passed in, so a null argument throws
     * NullPointerException.
     */
    public static String getUserType(ActivityWelfare activityWelfare) {
        return activityWelfare.userType;
    }

    public static String getUserCommand(ActivityWelfare activityWelfare) {
        return activityWelfare.userCommand;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActivityWelfare.class != obj.getClass()) {
            return false;
        }

        ActivityWelfare that = (ActivityWelfare) obj;
        return !(!Objects.equals(userText, that.userText) || !Objects.equals(userCommand, that.userCommand) || !Objects.equals(userType, that.userType) || !Objects.equals(picUrl, that.picUrl));
    }
}
