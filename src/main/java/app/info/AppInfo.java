/*
 * Gson-mapped app record whose checks use the strict-mode flag to decide whether developer, link,
 * source and channel info are complete enough, plus a score clamp. isStrictValid and isDisplayable
 * share the mode "1" rule, only isDisplayable adds the looser mode "0" rule, and checkScore
 * rewrites clampScore in place.
 */
package app.info;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AppInfo implements Serializable {

    /**
     * Annotated fields read the given JSON keys in place of their field names.
     */
    @SerializedName("app_name")
    public String appName;

    @SerializedName("app_icon")
    public String icon;

    @SerializedName("developer_name")
    public String developer;

    @SerializedName("strict_mode")
    public String strictMode;

    public String url;

    public double clampScore;

    public Source source;

    public Channel channel;

    /**
     * 严格模式 "1" 下要求开发者、链接、来源和渠道信息齐全，其他模式总是有效
     */
    public boolean isStrictValid() {
        if ("1".equals(strictMode)) {
            if (TextUtils.isEmpty(developer)
                    || TextUtils.isEmpty(url)
                    || source == null
                    || TextUtils.isEmpty(source.name)
                    || channel == null
                    || TextUtils.isEmpty(channel.name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 严格模式 "1" 下要求信息齐全；模式 "0" 下所有信息都为空时不可展示
     */
    public boolean isDisplayable() {
        if ("1".equals(strictMode)) {
            if (TextUtils.isEmpty(developer)
                    || TextUtils.isEmpty(url)
                    || source == null
                    || TextUtils.isEmpty(source.name)
                    || channel == null
                    || TextUtils.isEmpty(channel.name)) {
                return false;
            }
        } else if ("0".equals(strictMode)) {
            // Mode "0" rejects only when all four are empty; a single filled value, such as a
            // developer name alone, is enough. Any other mode, null included, passes.
            if (TextUtils.isEmpty(developer)
                    && TextUtils.isEmpty(url)
                    && (source == null || TextUtils.isEmpty(source.name))
                    && (channel == null || TextUtils.isEmpty(channel.name))) {
                return false;
            }
        }
        return true;
    }

    public boolean checkScore() {
        // Worked values: 7 becomes 5, 1.2 becomes 2.5 and 3 stays. Zero or a negative value stays
        // as is and returns false. NaN fails every comparison, so it stays and returns true.
        if (clampScore > 5) {
            clampScore = 5;
        }
        if (clampScore > 0 && clampScore < 2.5) {
            clampScore = 2.5;
        }
        if (clampScore <= 0) {
            return false;
        }
        return true;
    }

    public static class Channel implements Serializable {
        public String name;
        public String value;
    }

    public static class Source implements Serializable {
        public String name;
        public String value;
    }
}
