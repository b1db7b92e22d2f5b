/*
 * Gson model pairing an ad entry with its type detail, where isAfdNon tells whether the server
 * reported no ad.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class AfdInfo {

    /**
     * 广告 信息
     */
    @SerializedName("info")
    public AdDetail info;

    /**
     * afd 无广告
     */
    private static final String AFD_NON = "afd_non";

    /**
     * afd_type： “afd_non”（无广告）
     */
    @SerializedName("type_detail")
    public String typeDetail;

    /**
     * 是否是  afd_non
     */
    public boolean isAfdNon() {
        // Calling equals on the constant keeps this null-safe: a missing type_detail gives false,
        // not an exception.
        return AFD_NON.equals(typeDetail);
    }

}
