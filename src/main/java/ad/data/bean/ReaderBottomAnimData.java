/*
 * A Gson-mapped style for the reader's bottom animation: an icon and a grey icon, a text colour
 * for day and one for night, and a jump URL, all kept as strings. Equality, hash code and text
 * form all use these five fields. The fields are public and mutable, so changing one while the
 * object is a key in a hash map changes its hash.
 */
package ad.data.bean;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ReaderBottomAnimData {

    /**
     * Each JSON key is named explicitly, so renaming a field leaves the key Gson reads unchanged.
     */
    @SerializedName("icon")
    public String icon;

    @SerializedName("iconGray")
    public String iconGray;

    @SerializedName("textColor")
    public String textColor;

    @SerializedName("textColorNight")
    public String textColorNight;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    /**
     * No checks: any argument may be null, including the colours and the jump URL.
     */
    public ReaderBottomAnimData(String icon, String iconGray, String textColor, String textColorNight, String jumpUrl) {
        this.icon = icon;
        this.iconGray = iconGray;
        this.textColor = textColor;
        this.textColorNight = textColorNight;
        this.jumpUrl = jumpUrl;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getIconGray() {
        return this.iconGray;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getTextColorNight() {
        return this.textColorNight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderBottomAnimData)) {
            return false;
        }
        ReaderBottomAnimData data = (ReaderBottomAnimData) obj;
        // All five fields must match, and Objects.equals makes two nulls equal.
        return Objects.equals(this.icon, data.icon) &&
                Objects.equals(this.iconGray, data.iconGray) &&
                Objects.equals(this.textColor, data.textColor) &&
                Objects.equals(this.textColorNight, data.textColorNight) &&
                Objects.equals(this.jumpUrl, data.jumpUrl);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, and a null field adds 0. Example: when
        // all five are null the hash is 0, and when only jumpUrl is "a" it is 97.
        int hashCode = (this.icon != null ? this.icon.hashCode() : 0) * 31;
        int hashCode2 = (hashCode + (this.iconGray != null ? this.iconGray.hashCode() : 0)) * 31;
        int hashCode3 = (hashCode2 + (this.textColor != null ? this.textColor.hashCode() : 0)) * 31;
        int hashCode4 = (hashCode3 + (this.textColorNight != null ? this.textColorNight.hashCode() : 0)) * 31;
        return hashCode4 + (this.jumpUrl != null ? this.jumpUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields appear as "null", for example "ReaderBottomAnimData(icon=null,
        // iconGray=null, textColor=null, textColorNight=null, jumpUrl=a)".
        return "ReaderBottomAnimData(icon=" + this.icon + ", iconGray=" + this.iconGray + ", textColor=" + this.textColor + ", textColorNight=" + this.textColorNight + ", jumpUrl=" + this.jumpUrl + ")";
    }
}
